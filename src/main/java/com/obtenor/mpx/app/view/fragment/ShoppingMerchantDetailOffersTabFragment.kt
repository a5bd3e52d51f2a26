/*
 * Lists the offers of one merchant and opens an offer detail screen when one is tapped. The
 * merchant arrives through the arguments. onStart reads the cached GetAllStoresOffers response on
 * the IO dispatcher, picks out the store entry whose merchantId matches, and loads that entry's
 * offers into the adapter on the main dispatcher. The offers field is the same list handed to the
 * adapter, so a click position from the RecyclerView indexes straight into it.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.ShoppingMerchantOfferListAdapter
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.databinding.FragmentShoppingMerchantDetailOffersTabBinding
import com.obtenor.mpx.app.extension.addOnItemClickListener
import com.obtenor.mpx.app.extension.getCachedData
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.interface_.OnItemClickListener
import com.obtenor.mpx.app.model.api.shopping.ShoppingMerchant
import com.obtenor.mpx.app.model.api.shopping.ShoppingOffer
import com.obtenor.mpx.app.model.api.shopping.ShoppingOfferDetail
import com.obtenor.mpx.app.model.api.shopping.response.GetAllStoresOffers
import com.obtenor.mpx.app.view.activity.ShoppingOfferDetailActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.jetbrains.anko.internals.AnkoInternals

class ShoppingMerchantDetailOffersTabFragment : BaseFragment(), OnItemClickListener {

    private var _binding: FragmentShoppingMerchantDetailOffersTabBinding? = null
    private val binding get() = _binding!!
    private var data: ShoppingMerchant? = null
    private var offers = mutableListOf<ShoppingOffer>()

    /**
     * The adapter is created lazily with the initially empty offers list. onStart later supplies a
     * new list through load.
     */
    private val adapter: ShoppingMerchantOfferListAdapter by lazy {
        ShoppingMerchantOfferListAdapter(offers)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            data = it.getParcelable("shoppingMerchant")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentShoppingMerchantDetailOffersTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isActive) {
            binding.offersRecyclerView.apply {
                layoutManager = LinearLayoutManager(activity)
                adapter = this@ShoppingMerchantDetailOffersTabFragment.adapter
                addItemDecoration(
                    DividerItemDecoration(
                        activity,
                        DividerItemDecoration.VERTICAL
                    )
                )
                // Item clicks in this list are routed to this fragment's onItemClicked.
                addOnItemClickListener(this@ShoppingMerchantDetailOffersTabFragment)
            }
        }

    }

    override fun onStart() {
        super.onStart()
        mplog("OFFER: $data")
        // This runs on every start, and the launched coroutine's Job is stored in job.
        job = (GlobalScope.launch(DISPATCHER_MAIN) {
            // When no merchant was passed in, nothing inside runs and the spinner stays visible.
            data?.run {
                // The cache read runs off the main thread. await suspends the main-dispatcher
                // coroutine until the read returns, and the result may be null.
                val response = GlobalScope.async(DISPATCHER_IO) {
                    mplog("merchantId: $merchantId")
                    getCachedData(GetAllStoresOffers::class.java)
                }.await()
                if (isActive && response != null) {
                    // Inside this run, merchantId still resolves to the passed merchant, while
                    // item.merchantId is each cached store's id. For example, with merchant 42 and
                    // stores 7, 42, 42, filtered ends up holding both 42 entries.
                    response.response?.run {
                        val filtered = mutableListOf<ShoppingMerchant>()
                        for (item in this) {
                            if (merchantId == item.merchantId) {
                                filtered.add(item)
                            }
                        }
                        mplog("filtered: ${filtered.size}")
                        // Only the first matching store's offers are used, and any later matches
                        // are ignored. If that store's offers are null, the adapter keeps its
                        // current list.
                        if (filtered.isNotEmpty()) {
                            mplog("offers: ${filtered[0].offers?.size}")
                            filtered[0].offers?.run {
                                // Replacing the field keeps it identical to the list the adapter
                                // shows, which onItemClicked relies on when it indexes by
                                // position.
                                this@ShoppingMerchantDetailOffersTabFragment.offers = toMutableList()
                                mplog("load new offers: ${this@ShoppingMerchantDetailOffersTabFragment.offers}")
                                adapter.load(this@ShoppingMerchantDetailOffersTabFragment.offers)
                            }
                        }
                    }
                }
                // The spinner is hidden after the lookup whether or not any offers were found.
                binding.spinner.setVisible(false)
            }
        })
    }

    /**
     * Combines merchant-level fields (name, disclaimer, rebate value, currency, original value and
     * prefix, logo) with the tapped offer's own id, click URL, code, description and disclaimer
     * into a ShoppingOfferDetail. It then starts ShoppingOfferDetailActivity with that object
     * under the extra key shoppingOfferDetail.
     */
    override fun onItemClicked(position: Int, view: View) {
        // A position outside offers ends up in the catch below, so no screen is opened.
        try {
            val offer = offers[position]
            AnkoInternals.internalStartActivity(
                requireActivity(),
                ShoppingOfferDetailActivity::class.java,
                arrayOf(
                    "shoppingOfferDetail" to ShoppingOfferDetail(
                        data?.name,
                        offer.id,
                        offer.clickUrl,
                        offer.code,
                        offer.description,
                        data?.disclaimer,
                        data?.rebate?.value,
                        data?.rebate?.currency,
                        data?.rebate?.originalValue,
                        offer.disclaimer,
                        data?.logoUrls?.w120h60,
                        data?.rebate?.prefix
                    )
                )
            )
            // Applies the activity_left_in and activity_left_out animations to the transition just
            // started.
            activity?.overridePendingTransition(
                R.anim.activity_left_in,
                R.anim.activity_left_out
            )
        } catch (e: IndexOutOfBoundsException) {
            e.localizedMessage
        }
    }

    companion object {
        /**
         * The argument key must match the one onCreate reads.
         */
        fun newInstance(data: ShoppingMerchant) =
            ShoppingMerchantDetailOffersTabFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("shoppingMerchant", data)
                }
            }
    }
}
