/*
 * Builds a searchable list of merchants from cached responses of several reward programs and shows
 * filtered, sorted results. On each resume, getData reads five cached responses at the same time
 * on the IO dispatcher. Back on the main dispatcher, it rebuilds dataAll with one ProgramMerchant
 * row per merchant, for each program whose Prefs state is ON. Typing calls onSearched, which
 * filters dataAll by name or title into data, and picking a tab changes searchTypeIndex; both
 * paths end in sortSearchByType, which orders data and passes it to the adapter. Tapping a row
 * sets the activity-scoped view model's loading flag and posts that row's ProgramMerchant on the
 * bus.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.obtenor.mpx.app.adapter.UniversalSearchAdapter
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.constant.bus
import com.obtenor.mpx.app.databinding.FragmentSearchBinding
import com.obtenor.mpx.app.enum_.ProgramState
import com.obtenor.mpx.app.enum_.ProgramType
import com.obtenor.mpx.app.event.OnCloseButtonClick
import com.obtenor.mpx.app.extension.addOnItemClickListener
import com.obtenor.mpx.app.extension.getCachedData
import com.obtenor.mpx.app.extension.getDiningEarnRate
import com.obtenor.mpx.app.extension.getDiningEarnRateDoubleValue
import com.obtenor.mpx.app.extension.hasBenefitToday
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.extension.showKeyboard
import com.obtenor.mpx.app.extension.hideKeyboard
import com.obtenor.mpx.app.extension.toOneDecimal
import com.obtenor.mpx.app.extension.toOneDecimalIfNeeded
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getMerchantLogoUrl
import com.obtenor.mpx.app.helper.hideKeyboard
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.qmSendEvent
import com.obtenor.mpx.app.interface_.OnItemClickListener
import com.obtenor.mpx.app.model.ButtonGetOffersResponse
import com.obtenor.mpx.app.model.api.ProgramMerchant
import com.obtenor.mpx.app.model.api.dining.response.DiningNearby
import com.obtenor.mpx.app.model.api.mpx.response.GetMerchantsByCategory
import com.obtenor.mpx.app.model.api.shopping.response.GetAllStoresOffers
import com.obtenor.mpx.app.model.api.visa.response.VCNGetOffers
import com.obtenor.mpx.app.viewmodel.MainViewModelV3
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class SearchFragment : BaseFragment(), OnItemClickListener {

    /**
     * Scoped to the activity, so the loading flag set in onItemClicked is the same instance other
     * fragments of that activity observe.
     */
    private val viewModel by activityViewModels<MainViewModelV3> ()

    /**
     * Full unfiltered list, cleared and refilled by getData; data holds only the current query's
     * matches in display order.
     */
    private var dataAll : MutableList<ProgramMerchant> = mutableListOf()
    private var data : MutableList<ProgramMerchant> = mutableListOf()
    /**
     * Created on first use in onViewCreated with the then-empty data list; later result lists
     * reach it only through adapter.load.
     */
    private val adapter: UniversalSearchAdapter by lazy { UniversalSearchAdapter(glide, data) }

    private val hasData get() = dataAll.isNotEmpty()

    private var _binding: FragmentSearchBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * from the !! on a null backing field.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance() = SearchFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding the destroyed view hierarchy
        // while it waits in the back stack.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume lets the list reflect cache contents written while this screen
        // was not showing.
        getData()
    }

    private fun getData() {
        // The launch body runs on the main dispatcher, so dataAll is only changed there; just the
        // cache reads move to IO.
        job = GlobalScope.launch(DISPATCHER_MAIN) {
            // Cleared first so repeated resumes do not duplicate rows; data and the visible
            // results change only on the next onSearched call.
            dataAll.clear()
            // All five reads start before any await, so the awaits below finish after the slowest
            // read; any result may be null and is then skipped via the ?. chains.
            val taskDining = GlobalScope.async(DISPATCHER_IO) { getCachedData(DiningNearby::class.java) }
            val taskEGift = GlobalScope.async(DISPATCHER_IO) { getCachedData(GetMerchantsByCategory::class.java) }
            val taskShopping = GlobalScope.async(DISPATCHER_IO) { getCachedData(GetAllStoresOffers::class.java) }
            val taskVisa = GlobalScope.async(DISPATCHER_IO) { getCachedData(VCNGetOffers::class.java) }
            val taskButton = GlobalScope.async(DISPATCHER_IO) { getCachedData(ButtonGetOffersResponse::class.java) }
            val diningNearby = taskDining.await()
            val egifts = taskEGift.await()
            val offersShopping = taskShopping.await()
            val offersVisa = taskVisa.await()
            val offersButton = taskButton.await()
            // Rows are only added if the fragment's isActive check still passes once all reads
            // have completed.
            if (this@SearchFragment.isActive) {
                // e-Gifts
                if (Prefs.programStateEGift == ProgramState.ON.value) {
                    // Example: an earnRate of 150 becomes 1.5 with unit "miles/$", while 100 gives
                    // 1.0 and "mile/$" because the plural needs a value above 1.0.
                    egifts?.merchants?.forEach {
                        val merchant = it.merchant
                        try {
                            // The numeric earnRateNum is 0.0 when appRedemptionEnabled is "false",
                            // which puts such merchants toward the bottom of the earn-rate tab;
                            // isRedemptionOnlyMerchant is true or null, never false.
                            val earnRate = (merchant.earnRate / 100.0).toOneDecimal()

                            dataAll.add(
                                ProgramMerchant(
                                    merchant.merchantIdentifier,
                                    "",
                                    merchant.merchantName,
                                    "",
                                    getMerchantLogoUrl(merchant.merchantIdentifier),
                                    ProgramType.EGiftCard.type,
                                    earnRate.toString(),
                                    "mile${if (earnRate.toDouble() > 1.0) "s" else ""}/$",

                                    earnRateNum = if (merchant.appRedemptionEnabled == "false") 0.0 else earnRate.toDouble(),
                                    isRedemptionOnlyMerchant = if (merchant.appAccrualEnabled.lowercase() == "false" && merchant.appRedemptionEnabled.lowercase() == "true") true else null)
                            )
                        } catch (e: NumberFormatException) {
                            // A NumberFormatException skips only this merchant; the loop goes on
                            // with the rest.
                            e.printStackTrace()
                        }
                    }
                }

                if (Prefs.programStateDining == ProgramState.ON.value) {
                    diningNearby?.merchants?.let { merchants ->
                        val hasEnrolledCards = Prefs.diningGetCards?.result?.isNotEmpty() == true
                        val isEnrolled = Prefs.diningEnrolled
                        mplog("*** hasEnrolledCards: $hasEnrolledCards  isEnrolled: $isEnrolled ")
                        merchants.forEach { diningMerchant ->
                            val hasDiningBenefitToday = diningMerchant.hasBenefitToday()
                            // Miles stay 0.0 unless all three conditions hold, so merchants that
                            // earn nothing today sort below those that do.
                            val miles = if (isEnrolled && hasEnrolledCards && hasDiningBenefitToday) getDiningEarnRateDoubleValue() else 0.0

                            // The rate text reports the first unmet condition in order: not
                            // enrolled, then no card, then no benefit today, else the rate; for
                            // example, enrolled with a card but no benefit today yields "No reward
                            // today" and an empty unit.
                            dataAll.add(ProgramMerchant(
                                "${diningMerchant.id}",
                                diningMerchant.cuisines?.joinToString(" ") ?: "",
                                diningMerchant.name ?: "",
                                "",
                                "${diningMerchant.imageBaseUrl}/${diningMerchant.logoImage}",
                                ProgramType.Dining.type,
                                if (!isEnrolled) "Enroll now to earn up to 5 miles/$"
                                else if (!hasEnrolledCards) "Enroll a card to earn up to 5 miles/$"
                                else if (!hasDiningBenefitToday) "No reward today"
                                else getDiningEarnRate().toString(),

                                if (isEnrolled && hasEnrolledCards && hasDiningBenefitToday) "miles/$" else "",
                                earnRateNum = miles)
                            )
                        }
                    }
                }

                // Shopping
                if (Prefs.programStateShopping == ProgramState.ON.value) {
                    offersShopping?.response?.forEach {
                        // A missing rebate counts as 0.0 in the earn-rate sort.
                        val doubleValue = it.rebate?.value ?: 0.0
                        dataAll.add(
                            ProgramMerchant(
                                it.merchantId.toString(),
                                "",
                                it.name ?: "",
                                "",
                                it.logoUrls?.w120h60,
                                ProgramType.Shopping.type,
                                it.rebate?.value?.toOneDecimalIfNeeded().toString(),
                                it.rebate?.currency.toString(),
                                earnRateNum = doubleValue)
                        )
                    }
                }

                // Button
                if (Prefs.programStateButton == ProgramState.ON.value) {
                    offersButton?.buttonMerchants?.forEach {
                        it.merchant?.let { merchant ->
                            val earnPerDollar = merchant.earnRate.toDoubleOrNull() ?: 0.0
                            // Only Button rows supply showUpTo positionally; the other programs
                            // leave it to the constructor default.
                            dataAll.add(ProgramMerchant(merchant.id, "", merchant.name, "", merchant.logoUrl, ProgramType.Button.type, merchant.earnRate, merchant.earnUnit, merchant.showUpTo, earnRateNum = earnPerDollar))
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (this@SearchFragment.isActive) {
            qmSendEvent(44)
            binding.recyclerView.let { list ->
                list.layoutManager = LinearLayoutManager(activity)
                list.adapter = adapter
                list.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
                // Row taps are routed to onItemClicked with the tapped adapter position.
                list.addOnItemClickListener(this)
            }

            binding.searchBar.setOnCloseListener {
                clearSearchBar()
                bus.post(OnCloseButtonClick())
                // Returning false lets SearchView also run its own default close behavior after
                // clearing and posting the close event.
                return@setOnCloseListener false
            }

            // Keyboard visibility follows the query field's focus in both directions.
            binding.searchBar.setOnQueryTextFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    binding.searchBar.showKeyboard()
                } else {
                    requireContext().hideKeyboard(binding.searchBar)
                }
            }

            binding.searchBar.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
                // Submit does nothing extra because filtering already runs on every text change.
                override fun onQueryTextSubmit(query: String?): Boolean = false

                override fun onQueryTextChange(newText: String?): Boolean {
                    newText?.let {
                        // Trimmed first, so "  piz " is searched as "piz" and passes the
                        // three-character minimum.
                        onSearched(it.trim())
                    }

                    return false
                }
            })

            binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    mplog("Tab " + tab.position + " selected")
                    // The tab position becomes the sort key: 1 sorts by earnRateNum descending, 2
                    // by program, any other value by name.
                    searchTypeIndex = tab.position
                    sortSearchByType()
                }
                override fun onTabUnselected(tab: TabLayout.Tab) {
                }
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }
    }

    private fun onSearched(text: String, minCharactersForSearch: Int = 3, ) {
        data.clear()

        // The hint shows only for one or two characters: "ab" shows it, while "" and "abc" hide
        // it.
        binding.searchTermTooShortLabel.setVisible(!(text.isEmpty() || text.length >= minCharactersForSearch))

        // Shorter queries leave data empty, so the list is cleared instead of showing every
        // merchant.
        if (text.length >= minCharactersForSearch) {
            // A new list replaces data on each query, with case-insensitive matching on name or
            // title; the adapter only sees it after load below.
            data = dataAll
                .filter { (it.name.contains(text, ignoreCase = true) || it.title.contains(text, ignoreCase = true)) }
                .toMutableList()
        }

        sortSearchByType()
    }

    private var searchTypeIndex = 0
    private fun sortSearchByType() {
        when(searchTypeIndex) {
            1 -> {
                // Lists of zero or one item need no sort.
                if (data.size > 1) {
                    data.sortByDescending { it.earnRateNum }
                }
            }
            2 -> {
                if (data.size > 1) {
                    data.sortBy { it.program } // alphabetically by program
                }
            }
            else -> {
                if (data.size > 1) {
                    data.sortBy { it.name } // alphabetically
                }
            }
        }
        // Every row shown after a filter or re-sort starts with didViewItem false.
        data.forEach { it.didViewItem = false }
        adapter.load(data)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the search field opens expanded instead of as an icon.
        binding.searchBar.isIconified = false
    }

    private fun clearSearchBar() {
        // Setting an empty query runs onQueryTextChange, which empties the results and hides the
        // short-term hint.
        binding.searchBar.setQuery("", false)
        binding.searchBar.clearFocus()
    }

    override fun onItemClicked(position: Int, view: View) {
        data?.let {
            try {
                // A position outside the current data list throws IndexOutOfBoundsException, which
                // is caught below, so nothing is sent or posted.
                val model = it[position]
                qmSendEvent(47, model.name)
                qmSendEvent(48, model.program)

                // Close the keyboard and post the click
                activity?.hideKeyboard()

                // The loading flag is set before the post, so the shared view model already
                // reports loading when the bus subscriber receives the merchant.
                viewModel.setIsLoading(true)
                bus.post(model)
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
        }
    }
}
