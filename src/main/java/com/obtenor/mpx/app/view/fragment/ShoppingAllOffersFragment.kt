/*
 * Lists each offer of every store from cached GetAllStoresOffers data, with a search bar that
 * filters by store name. loadData flattens the cache into dataOriginal, the unfiltered master
 * list, while data holds the rows shown by the adapter. A tapped row is posted on the event bus
 * and resets the search. Selecting a tab other than index 1 also resets the search.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.squareup.otto.Subscribe
import com.obtenor.mpx.app.adapter.ShoppingAllOffersAdapter
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.constant.bus
import com.obtenor.mpx.app.databinding.FragmentShoppingAllOffersBinding
import com.obtenor.mpx.app.event.OnBackButtonClicked
import com.obtenor.mpx.app.event.OnTabClicked
import com.obtenor.mpx.app.extension.addOnItemClickListener
import com.obtenor.mpx.app.extension.getCachedData
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.interface_.OnItemClickListener
import com.obtenor.mpx.app.model.api.shopping.ShoppingOfferDetail
import com.obtenor.mpx.app.model.api.shopping.response.GetAllStoresOffers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ShoppingAllOffersFragment : BaseFragment(), OnItemClickListener {

    companion object {
        fun newInstance() = ShoppingAllOffersFragment()
    }

    private var _binding: FragmentShoppingAllOffersBinding? = null
    private val binding: FragmentShoppingAllOffersBinding
        get() = _binding!!

    /**
     * Lazy, so it is first built in onViewCreated and starts with the data list held then. Later
     * lists reach it through load.
     */
    private val adapter: ShoppingAllOffersAdapter by lazy {
        ShoppingAllOffersAdapter(Glide.with(this), data)
    }

    /**
     * onItemClicked indexes data by position, so data must match what is on screen.
     */
    private var data: MutableList<ShoppingOfferDetail> = mutableListOf()
    private var dataOriginal: MutableList<ShoppingOfferDetail> = mutableListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentShoppingAllOffersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isActive) return
        binding.apply {
            recyclerView.layoutManager = LinearLayoutManager(activity)
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(
                DividerItemDecoration(
                    activity,
                    DividerItemDecoration.VERTICAL
                )
            )
            recyclerView.addOnItemClickListener(this@ShoppingAllOffersFragment)
            backButton.setOnClickListener {
                bus.post(OnBackButtonClicked())
            }
            categoryTypeLabel.setOnClickListener {
                bus.post(OnBackButtonClicked())
            }
            offerSearchBar.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    return false
                }

                // Each change filters from dataOriginal rather than from data, so deleting
                // characters brings matches back. Matching ignores case, and rows with a null name
                // never match. An empty query matches every named row.
                override fun onQueryTextChange(newText: String?): Boolean {
                    if (newText == null) return false
                    data.clear()
                    data = dataOriginal.asSequence().filter {
                        it.name?.contains(newText, true) == true
                    }.toMutableList()
                    adapter.load(data)
                    return false
                }
            })
            loadData()
        }
    }

    private fun loadData() {
        // Runs on the main dispatcher and suspends on the IO-dispatched cache read, so the lists
        // and views are touched on the main dispatcher.
        job = (
            GlobalScope.launch(DISPATCHER_MAIN) {
                val result = GlobalScope.async(DISPATCHER_IO) {
                    getCachedData(GetAllStoresOffers::class.java)
                }.await()
                if (this@ShoppingAllOffersFragment.isActive && result != null) {
                    val record = result.response
                    if (record != null) {
                        val offers = record.toMutableList()
                        dataOriginal.clear()
                        // A store yields one row per offer, with its name, disclaimer, rebate
                        // fields and w120h60 logo copied onto each row. A store with two offers
                        // gives two rows with the same name.
                        offers.forEach { item ->
                            val itemOffers = item.offers
                            if (itemOffers != null) {
                                itemOffers.forEach { offer ->
                                    dataOriginal.add(
                                        ShoppingOfferDetail(
                                            name = item.name,
                                            clickUrl = offer.clickUrl,
                                            couponCode = offer.code,
                                            description = offer.description,
                                            eligibility = item.disclaimer,
                                            amount = item.rebate?.value,
                                            currency = item.rebate?.currency,
                                            originalValue = item.rebate?.originalValue,
                                            disclaimer = offer.disclaimer,
                                            logoUrl = item.logoUrls?.w120h60,
                                            earnDescription = item.rebate?.prefix
                                        )
                                    )
                                }
                                // After each store's offers are added, the whole list is
                                // re-sorted, with null names first, and reloaded. The shown list
                                // therefore grows store by store, and a store with null offers
                                // triggers no reload.
                                if (dataOriginal.size > 1) {
                                    dataOriginal.sortBy { offer -> offer.name }
                                }
                                data = dataOriginal.toMutableList()
                                adapter.load(data)
                            }
                        }
                    }
                }
                binding.spinner.setVisible(false)
            }
        )
    }

    private fun clearSearchBar() {
        binding.offerSearchBar.apply {
            // Setting an empty query fires onQueryTextChange, which restores every named row.
            // Passing false does not submit it.
            setQuery("", false)
            clearFocus()
        }
    }

    @Subscribe
    fun OnTabSelected(event: OnTabClicked) {
        // Index 1 keeps the current query; any other index clears it and its focus.
        if (event.index == 1) return
        clearSearchBar()
    }

    override fun onItemClicked(position: Int, view: View) {
        try {
            // position refers to data, the filtered list, so the posted detail matches the tapped
            // row. A stale position past the end is caught and only printed.
            bus.post(data[position])
            clearSearchBar()
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
