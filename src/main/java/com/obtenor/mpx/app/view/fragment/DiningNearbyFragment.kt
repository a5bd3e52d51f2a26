/*
 * Shows nearby dining merchants in a child list fragment, under a header with the member tier
 * image, the earn rate and an earn description. Each onStart launches a coroutine that reads
 * cached nearby data on the IO dispatcher and, only when that is empty, asks the API. Either way
 * the merchants are sorted by ascending distance, stored in data, handed to a fresh list fragment,
 * and the spinner is hidden. onStop cancels that job, and checkEnrolledCards refreshes the header
 * text on view creation and on every resume.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.databinding.FragmentDiningNearbyBinding
import com.obtenor.mpx.app.extension.diningEarnRate
import com.obtenor.mpx.app.extension.diningMemberTierDescription
import com.obtenor.mpx.app.extension.getCachedData
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.extension.loadDrawable
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getColorRes
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.dining.DiningMerchant
import com.obtenor.mpx.app.model.api.dining.response.DiningNearby
import com.obtenor.mpx.app.view.activity.MPLegalActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

class DiningNearbyFragment : BaseFragment() {
    private var _binding: FragmentDiningNearbyBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Holds the distance-sorted merchants that loadFragments passes to the list fragment; each
     * load replaces the whole list.
     */
    private var data: MutableList<DiningMerchant>? = mutableListOf()

    companion object {
        fun newInstance() = DiningNearbyFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDiningNearbyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Prefs is read again on each resume, so the header follows changes to the stored cards
        // made while the fragment was hidden.
        checkEnrolledCards()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy while the fragment instance itself
        // lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.includedHeader.run {
            // Tier "2" has its own image, "3" and "4" share one, and any other value, null
            // included, gets the tier 0 image.
            memberTierImage.loadDrawable(
                when (Prefs.rnMemberTier) {
                    "2" -> R.drawable.mpd_statusheader_tier2_3
                    "3", "4" -> R.drawable.mpd_statusheader_tier4_3
                    else -> R.drawable.mpd_statusheader_tier0_3
                }

            )

            memberTierImage.setOnClickListener {
                activity?.startActivity<MPLegalActivity>(
                    "legalUrl" to "https://content.example/v2/mpdchart.html",
                    "title" to "Membership chart"
                )
                activity?.overridePendingTransition(
                    R.anim.activity_left_in,
                    R.anim.activity_left_out
                )
            }

            includedEarnRateContainer.amountLabel.text = diningEarnRate.toString()
        }

        checkEnrolledCards()
    }

    override fun onStart() {
        super.onStart()
        job = GlobalScope.launch(DISPATCHER_MAIN) {
            // Test if cached data is available
            val cachedData = GlobalScope.async(DISPATCHER_IO) {
                getCachedData(DiningNearby::class.java)?.merchants
            }.await()

            // The cache read is suspended across a thread switch, so this check comes before any
            // view is touched.
            if (!isActive) return@launch

            // A non-empty cache skips the network call entirely; a null or empty cache falls
            // through to the API.
            if (cachedData.isNullOrEmpty().not()) {
                data = cachedData
                    ?.asSequence()
                    ?.sortedBy { it.distance }
                    ?.toMutableList()
                // For example, distances 3.2, 0.5 and 1.1 reach the list fragment as 0.5, 1.1 and
                // 3.2.
                loadFragments()
                binding.spinner.setVisible(false)
                return@launch
            }

            // In case there is not cache data
            MileagePlusAPIV3.diningGetNearby().await().run {
                // If the response or its merchants are null or empty, nothing is loaded and the
                // spinner stays visible.
                if (isActive) {
                    response?.run {
                        if (merchants.isNullOrEmpty().not()) {
                            // Load fragments
                            data = merchants
                                ?.asSequence()
                                ?.sortedBy { it.distance }
                                ?.toMutableList()
                            loadFragments()
                            binding.spinner.setVisible(false)
                        }
                    }
                }
            }
        }
    }

    override fun onStop() {
        // The load started in onStart would otherwise commit the list fragment after the state is
        // saved and throw; onStart starts it again.
        job?.cancel()
        super.onStop()
    }

    fun loadFragments() {
        childFragmentManager.beginTransaction().apply {
            // The container's fragment is replaced rather than added to, so repeated loads from
            // each onStart never stack two lists.
            replace(R.id.listViewContainer, DiningNearbyListViewFragment.newInstance(data))
        }.commit()
    }

    private fun checkEnrolledCards() {
        // True only when the stored cards and their result list are both non-null and the list has
        // at least one entry.
        val hasEnrolledCards = Prefs.diningGetCards?.result?.isNullOrEmpty()?.not() ?: false
        binding.includedHeader.diningEarnDescription.text =
            getStr(
                if (hasEnrolledCards)
                    diningMemberTierDescription
                else
                    R.string.dining_your_earn_rate_as_member_no_enrolled_cards
            )

        // The text turns red_error when no cards are enrolled and hex_333333 otherwise, matching
        // the message chosen above.
        binding.includedHeader.diningEarnDescription.setTextColor(
            getColorRes(
                if (hasEnrolledCards) R.color.hex_333333 else R.color.red_error
            )
        )
    }

}
