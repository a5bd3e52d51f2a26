/*
 * Shows a merchant catalog in a view pager and reacts to bus events by switching its pages.
 * onStart loads the merchants-by-category result, from the cache if present or else from the API,
 * into getMerchantsByCategoryAll. A category click filters that stored list and hands it to the
 * pager's merchants page, and a merchant click opens the detail activity. Until the load finishes,
 * category clicks do nothing because the field is still null.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.squareup.otto.Subscribe
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.MPCatalogPagerAdapter
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.databinding.FragmentMpCatalogBinding
import com.obtenor.mpx.app.event.Event
import com.obtenor.mpx.app.event.OnTabClicked
import com.obtenor.mpx.app.extension.getCachedData
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.qmSendEvent
import com.obtenor.mpx.app.model.api.mpx.Merchant
import com.obtenor.mpx.app.model.api.mpx.MerchantCategory
import com.obtenor.mpx.app.model.api.mpx.response.GetMerchantsByCategory
import com.obtenor.mpx.app.view.activity.MPMerchantDetailActivity

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import org.jetbrains.anko.startActivity

class MPCatalogFragment : BaseFragment() {
    
    private var _binding: FragmentMpCatalogBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    /**
     * Lazy, so childFragmentManager is first read once the view is being set up, not at
     * construction.
     */
    private val adapter: MPCatalogPagerAdapter by lazy { MPCatalogPagerAdapter(childFragmentManager) }
    /**
     * Null until onStart's load stores a result; only onMerchantCategoryClicked reads it.
     */
    private var getMerchantsByCategoryAll: GetMerchantsByCategory? = null
    
    companion object {
        fun newInstance() = MPCatalogFragment()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMpCatalogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.catalogViewPager.adapter = adapter
    }

    override fun onStart() {
        super.onStart()

        // The cache read runs on the IO dispatcher and is awaited here, so the field is always
        // written on the main dispatcher.
        job = GlobalScope.launch(DISPATCHER_MAIN) {
            // Use the cached merchants if present, otherwise fetch them
            GlobalScope.async(DISPATCHER_IO) {
                getCachedData(GetMerchantsByCategory::class.java)
            }.await()?.let {
                getMerchantsByCategoryAll = it
            } ?: run {
                (MileagePlusAPIV3.getMerchantsByCategory("1000", false)).await().let { data ->
                    if (activity != null && activity?.isFinishing == false) {
                        // The API response is kept only while the host activity exists and is not
                        // finishing; a null response leaves the field null.
                        data.response?.let { getMerchantsByCategory ->
                            getMerchantsByCategoryAll = getMerchantsByCategory
                        }
                    }
                }
            }
        }
    }

    @Subscribe
    fun onEvent(
            event: Event
    ) {
        binding.catalogViewPager.currentItem = 0
    }

    @Subscribe
    fun onTabClicked(event: OnTabClicked) {
        // Any tab other than index 2 returns the pager to page 0; index 2 keeps the current page.
        if (event.index != 2) {
            binding.catalogViewPager.currentItem = 0
        }
    }

    @Subscribe
    fun onMerchantCategoryClicked(merchantCategory: MerchantCategory) {
        qmSendEvent(51, merchantCategory.category.categoryName)
        // Keeps merchants whose categoryID contains the clicked category's ID; if nothing is
        // loaded or the merchants page does not exist yet, the pager stays where it is.
        getMerchantsByCategoryAll?.merchants?.filter { merchant ->
            merchant.merchant.categoryID.contains(merchantCategory.category.categoryID)
        }?.let { list ->
            adapter.catalogMerchantsFragment?.let { catalogMerchantsFragment ->
                catalogMerchantsFragment.processData(list, merchantCategory.category.categoryName)
                // Page 1 is shown only after the merchants page has received the filtered list.
                binding.catalogViewPager.currentItem = 1
            }
        }
    }
    
    @Subscribe
    fun onMerchantClicked(merchant: Merchant) {
        merchant.merchant.let {
            mplog("Clicked on " + it.merchantName)
            // Passes the merchant's name, ID, identifier and earn rate as extras under these
            // string keys.
            activity?.startActivity<MPMerchantDetailActivity>(
                "merchantName" to it.merchantName,
                "merchantID" to it.merchantID,
                "merchantUniversalIdentifier" to it.merchantIdentifier,
                "earnRate" to it.earnRate
            )
            // Replaces the default transition for the activity just started.
            activity?.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
        }
    }

}
