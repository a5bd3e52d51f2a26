/*
 * Shows a shopping screen with a vertical list of featured offers and a paged banner of header
 * offers, both filled by two network calls that onStart launches together. The list adapter is
 * built lazily, and offers is replaced when the offers response arrives so that tapped positions
 * index the same data the adapter was loaded with. Header offers are filtered and sorted before
 * they feed a pager with dot indicators. Taps on list rows and bus events from banner pages both
 * open the offer detail activity with a ShoppingOfferDetail built from the same fields.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.squareup.otto.Subscribe
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.ShoppingExtraMileOffersAdapter
import com.obtenor.mpx.app.adapter.ShoppingFeaturedOffersViewPagerAdapter
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.constant.bus
import com.obtenor.mpx.app.databinding.FragmentShoppingFeaturedOffersBinding
import com.obtenor.mpx.app.event.OnFeaturedShoppingOfferHeaderClicked
import com.obtenor.mpx.app.event.OnSeeAllOffersClicked
import com.obtenor.mpx.app.extension.addOnItemClickListener
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.interface_.OnItemClickListener
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.shopping.ShoppingOfferDetail
import com.obtenor.mpx.app.model.api.shopping.ShoppingResponse
import com.obtenor.mpx.app.model.api.shopping.response.ShoppingFeaturedOfferHeaders
import com.obtenor.mpx.app.model.api.shopping.response.ShoppingFeaturedOffers
import com.obtenor.mpx.app.view.activity.ShoppingOfferDetailActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

class ShoppingFeaturedOffersFragment :
    BaseFragment(),
    OnItemClickListener {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; reading binding outside
     * that window makes checkNotNull throw IllegalStateException.
     */
    private var _binding: FragmentShoppingFeaturedOffersBinding? = null
    private val binding
        get() = checkNotNull(_binding)
    /**
     * Starts empty and is replaced by a copy of the fetched offers; onItemClicked resolves row
     * positions against this list.
     */
    private var offers = emptyList<ShoppingResponse>()
    /**
     * Created on first access, which is normally in onViewCreated while offers is still empty;
     * fetched rows arrive later through load, and the adapter gets its own copy of the list.
     */
    private val adapter by lazy {
        ShoppingExtraMileOffersAdapter(
            Glide.with(this),
            offers.toMutableList()
        )
    }
    /**
     * Holds the filtered, sorted header offers handed to the banner pager adapter.
     */
    private var headerOffers = listOf<ShoppingResponse>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes false so the layout is not attached to container; the fragment manager adds the
        // returned root itself.
        _binding = FragmentShoppingFeaturedOffersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive until the next
        // onCreateView.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the fragment has no activity, none of the list or click wiring below is set up.
        this.activity?.run {
            binding.recyclerView.run {
                layoutManager = LinearLayoutManager(this@ShoppingFeaturedOffersFragment.activity)
                adapter = this@ShoppingFeaturedOffersFragment.adapter
                addItemDecoration(
                    DividerItemDecoration(
                        this@ShoppingFeaturedOffersFragment.activity,
                        DividerItemDecoration.VERTICAL
                    )
                )
                // Routes row taps to this fragment's onItemClicked.
                addOnItemClickListener(this@ShoppingFeaturedOffersFragment)
            }

            binding.seeAllContainer.setOnClickListener {
                // The see-all action is only posted on the bus; this fragment does not handle it.
                bus.post(OnSeeAllOffersClicked())
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Both requests are started before either is awaited, but the offers are awaited first, so
        // headers are rendered only after the offers call finishes. If a response is not an
        // APIResponse, holds an unexpected type, or carries a null list, nothing is updated and
        // that spinner stays visible.
        job = (GlobalScope.launch(DISPATCHER_MAIN) {
            // Starting both API calls before awaiting either
            val featuredOffersDeferred = MileagePlusAPIV3.shoppingGetFeaturedOffers()
            val featuredOfferHeadersDeferred = MileagePlusAPIV3.shoppingGetFeaturedOfferHeaders()
            // Waiting for the offers
            when (val response = featuredOffersDeferred.await()) {
                is APIResponse -> {
                    when (val shoppingFeaturedOffers =
                        response.response) {
                        is ShoppingFeaturedOffers -> {
                            shoppingFeaturedOffers.response?.run {
                                // Stores a copy so later taps index the same rows that load
                                // receives.
                                offers = this.toMutableList()
                                adapter.load(offers)
                                binding.spinner.setVisible(false)
                            }
                        }
                    }
                }
            }

            // Waiting for featured offers
            when (val response = featuredOfferHeadersDeferred.await()) {
                is APIResponse -> {
                    when (val shoppingFeaturedOfferHeaders =
                        response.response) {
                        is ShoppingFeaturedOfferHeaders -> {
                            shoppingFeaturedOfferHeaders.response?.run {
                                // renderHeaderOffers skips the pager setup itself when the
                                // fragment is not active.
                                renderHeaderOffers(this)
                                binding.spinnerFeaturedOffers.setVisible(false)
                            }
                        }
                    }
                }
            }
        })
    }

    private fun renderHeaderOffers(scrollOffers: List<ShoppingResponse>) {
        if (this.isActive) {
            this.activity?.apply {
                // Keeps only offers whose merchant has a rebate, ordered by merchant name with
                // null names first; for example, rebated Zed, non-rebated Bolt and rebated Acme
                // become Acme, Zed.
                headerOffers = scrollOffers
                    .filter { it.merchant?.rebate != null }
                    .sortedWith(compareBy { it.merchant?.name })
                binding.featureOfferrrsBannerViewPager.adapter =
                    ShoppingFeaturedOffersViewPagerAdapter(
                        this@ShoppingFeaturedOffersFragment.childFragmentManager,
                        headerOffers
                    )
                // Connects the dots view to the pager so its indicator follows the banner pages.
                binding.dots.setupWithViewPager(binding.featureOfferrrsBannerViewPager, true)
            }
        }
    }

    @Subscribe
    fun onFeaturedShoppingOfferHeaderClicked(event: OnFeaturedShoppingOfferHeaderClicked) {
        mplog("Featured shopping offer header clicked")
        event.shoppingResponse?.run {

            this@ShoppingFeaturedOffersFragment.requireActivity()
                .startActivity<ShoppingOfferDetailActivity>(
                    "shoppingOfferDetail" to ShoppingOfferDetail(
                        merchant?.name,
                        id,
                        clickUrl,
                        couponCode,
                        this.offerDetails,
                        this.merchant?.disclaimer,
                        this.merchant?.rebate?.value,
                        this.merchant?.rebate?.currency,
                        this.merchant?.rebate?.originalValue,
                        this.disclaimer,
                        this.merchant?.logoUrls?.w120h60,
                        this.merchant?.rebate?.prefix
                    )
                )
            // Called right after startActivity so the slide animation applies to this launch.
            activity?.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
        }
    }

    companion object {

        /**
         * Takes no arguments, so the fragment needs no Bundle to be recreated.
         */
        fun newInstance(): ShoppingFeaturedOffersFragment {
            return ShoppingFeaturedOffersFragment()
        }

    }

    /**
     * Position indexes offers, not the adapter's list; an out-of-range position only prints the
     * stack trace and opens nothing.
     */
    override fun onItemClicked(position: Int, view: View) {
        try {
            val item = offers[position]
            this@ShoppingFeaturedOffersFragment.requireActivity()
                .startActivity<ShoppingOfferDetailActivity>(
                    "shoppingOfferDetail" to ShoppingOfferDetail(
                        item.merchant?.name,
                        item.id,
                        item.clickUrl,
                        item.couponCode,
                        item.offerDetails,
                        item.merchant?.disclaimer,
                        item.merchant?.rebate?.value,
                        item.merchant?.rebate?.currency,
                        item.merchant?.rebate?.originalValue,
                        item.disclaimer,
                        item.merchant?.logoUrls?.w120h60,
                        item.merchant?.rebate?.prefix
                    )
                )
            activity?.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

}
