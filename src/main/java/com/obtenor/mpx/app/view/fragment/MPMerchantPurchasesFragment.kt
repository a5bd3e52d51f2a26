/*
 * Shows the gift cards a user has bought from one merchant and opens a gift card screen when a row
 * is tapped. onCreate reads the merchant identifier from the fragment arguments. Each onResume
 * fetches all active gift cards and keeps those for that merchant. It then shows either the list
 * or a message in the error label. The tapped position is stored so that authentication events
 * received through the Otto subscriptions can open the same card again.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.squareup.otto.Subscribe
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.MPPurchasesAdapter
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.databinding.FragmentMpMerchantPurchasesBinding
import com.obtenor.mpx.app.event.OnAuthenticatedEvent
import com.obtenor.mpx.app.event.ReAuthenticationEvent
import com.obtenor.mpx.app.extension.addOnItemClickListener
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.qmSendEvent
import com.obtenor.mpx.app.interface_.OnItemClickListener
import com.obtenor.mpx.app.model.api.mpx.GiftCard
import com.obtenor.mpx.app.model.api.mpx.MerchantLocationList
import com.obtenor.mpx.app.model.api.mpx.response.GetMerchantDetails
import com.obtenor.mpx.app.view.activity.BaseActivity
import com.obtenor.mpx.app.view.activity.MPGiftCardActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

class MPMerchantPurchasesFragment : BaseFragment(), OnItemClickListener {

    companion object {
        /**
         * Either argument may be null, and only the non-null ones are put in the bundle, under the
         * same keys onCreate reads back. The list is cast to ArrayList because
         * putParcelableArrayList takes that type.
         */
        fun newInstance(merchantLocations: List<MerchantLocationList>?,
                        getMerchantDetails: GetMerchantDetails?): MPMerchantPurchasesFragment {
            return MPMerchantPurchasesFragment().apply {
                arguments = Bundle().apply {
                    if (merchantLocations != null)
                        putParcelableArrayList("MerchantLocationsList", merchantLocations as ArrayList<MerchantLocationList>)
                    if (getMerchantDetails != null)
                        putParcelable("GetMerchantDetails", getMerchantDetails)
                }
            }
        }
    }

    private var _binding: FragmentMpMerchantPurchasesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws a
     * NullPointerException.
     */
    private val binding
        get() = _binding!!

    var merchantIdentifier: String? = null
    var data: MutableList<GiftCard> = ArrayList()
    /**
     * Built lazily around the first data list; loadData later assigns a new filtered list to data
     * and passes it in through adapter.load.
     */
    val adapter by lazy { MPPurchasesAdapter(data) }
    /**
     * Stays -1 until a row is tapped; goToGiftCardView ignores negative positions.
     */
    var clickedPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val merchantLocations: ArrayList<MerchantLocationList>? = arguments?.getParcelableArrayList("MerchantLocationsList")
        // The first merchant location wins over the merchant details. For example, an empty
        // location list with non-null details takes the identifier from the details, and if both
        // are missing the identifier stays null so loadData shows its error text.
        val getMerchantDetails: GetMerchantDetails? = arguments?.getParcelable("GetMerchantDetails")
        //@formatter:off
        if (merchantLocations?.isNotEmpty() == true) merchantIdentifier = merchantLocations[0].merchantLocation.merchantIdentifier
        else if (getMerchantDetails != null) merchantIdentifier = getMerchantDetails.merchantIdentifier
        //@formatter:on
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentMpMerchantPurchasesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@MPMerchantPurchasesFragment.adapter
            addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
            addOnItemClickListener(this@MPMerchantPurchasesFragment)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Reports how many cards are loaded at the moment the page becomes visible.
        if (isVisibleToUser) qmSendEvent(59, data.size.toString())
    }

    override fun onResume() {
        super.onResume()
        // The list is fetched again on every resume, not just once.
        loadData()
    }

    private fun loadData() {
        merchantIdentifier?.let {
            // The request result is awaited inside a coroutine launched on DISPATCHER_MAIN, and
            // the view updates after the await run on that dispatcher.
            GlobalScope.launch(DISPATCHER_MAIN) {
                val response = MileagePlusAPIV3.getActiveGiftCards().await()
                // The fragment may have lost its view or activity during the wait, and binding and
                // requireActivity throw in that case, so the UI is touched only when isActive
                // reports true.
                if (this@MPMerchantPurchasesFragment.isActive) {
                    if (response.exception != null) {
                        Toast.makeText(requireActivity(),
                            response.exception?.message + " 2", Toast.LENGTH_SHORT).show()
                        (activity as? BaseActivity)?.onMPAPIServiceException(response.exception)
                    } else {
                        val getActiveGiftCardsResponse = response.response
                        //@formatter:off
                        getActiveGiftCardsResponse?.giftCards?.let { giftCards ->
                            // Keep only the gift cards of this merchant
                            data = giftCards.filterTo(ArrayList()) { activeGiftCard ->
                                activeGiftCard.giftCard.merchantIdentifier == merchantIdentifier
                            }
                            // For example, if three active cards come back and one has this
                            // merchant's identifier, the list shows one row; if none match, the
                            // empty message is shown.
                            if (data.isNotEmpty()) {
                                adapter.load(data)
                                binding.recyclerView.setVisible(true)
                                binding.errorLabel.text = ""
                            }
                            else {
                                binding.recyclerView.setVisible(false)
                                binding.errorLabel.text = "No purchased gift cards."
                            }
                            // The lambda returns Unit, which is not null, so the run block below
                            // runs only when the response or its giftCards list is null.
                            return@let
                        }
                        //@formatter:on
                        ?: run {
                            binding.recyclerView.setVisible(false)
                            binding.errorLabel.text = "There was an error loading your gift cards."
                        }
                    }
                    // The spinner is hidden after a success, an empty result or a missing list,
                    // but only while the fragment is still active.
                    binding.spinner.setVisible(false)
                }
            }
        } ?: run {
            // Without a merchant identifier no request is made.
            binding.spinner.setVisible(false)
            binding.errorLabel.text = "Error loading purchased gift cards."
        }
    }

    @Subscribe
    fun onAuthenticatedEvent(event: OnAuthenticatedEvent) {
        // After login completes, this opens the card that was tapped before login; with nothing
        // tapped, the -1 position is ignored.
        if (isActive) goToGiftCardView(clickedPosition)
    }

    @Subscribe
    fun onReAuthenticationEvent(event: ReAuthenticationEvent) {
        mplog("onReAuthenticationEvent: $event clickedPosition: $clickedPosition")
        // On success the same tapped position is retried; on failure the exception message is
        // shown, or a fixed text if there is none.
        if (event.success) goToGiftCardView(clickedPosition)
        else dialogHelper.showOkDialog(message = event.exception?.message
                ?: "Authentication failed. Please try re-logging into the app.")
    }

    override fun onItemClicked(position: Int, view: View) {
        // Saved before navigating so that a later authentication event can retry the same row.
        clickedPosition = position
        goToGiftCardView(position)
    }

    private fun goToGiftCardView(position: Int) {
        if (position >= 0) {
            // A stored position can point past the end of data after a reload has replaced it with
            // a shorter list; the catch turns that into a printed stack trace instead of a crash.
            try {
                data[position].giftCard.apply {
                    activity?.startActivity<MPGiftCardActivity>(
                        "merchantName" to merchantName,
                        "merchantID" to merchantID,
                        "merchantUniversalIdentifier" to merchantIdentifier,
                        "balance" to balance,
                        "giftCardID" to giftCardID,
                        "merchantTerms" to merchantTerms
                    )
                }
                // Called after startActivity so that the slide animation applies to that
                // transition.
                activity?.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
        } else
            mplog("[ERROR - goToGiftCard] No gift card at position $position")
    }
}
