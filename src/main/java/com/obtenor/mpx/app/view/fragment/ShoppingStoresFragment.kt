/*
 * Shows a searchable list of shopping merchants. On view creation, a coroutine on the main
 * dispatcher reads cached GetAllStoresOffers on the IO dispatcher, and calls the network only when
 * there is no cached response. Both paths fill storesOriginal and stores, then pass stores to the
 * adapter. Each search query rebuilds stores from storesOriginal, and clicks index into stores, so
 * a position always matches the list on screen. The search text is cleared after an item click and
 * when an Otto tab event names another tab.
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
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.ShoppingAllStoresAdapter
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.databinding.FragmentShoppingStoresBinding
import com.obtenor.mpx.app.event.OnTabClicked
import com.obtenor.mpx.app.extension.addOnItemClickListener
import com.obtenor.mpx.app.extension.getCachedData
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.qmSendEvent
import com.obtenor.mpx.app.interface_.OnItemClickListener
import com.obtenor.mpx.app.model.api.shopping.ShoppingMerchant
import com.obtenor.mpx.app.model.api.shopping.response.GetAllStoresOffers
import com.obtenor.mpx.app.view.activity.ShoppingStoreDetailActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.jetbrains.anko.internals.AnkoInternals

class ShoppingStoresFragment : BaseFragment(), OnItemClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentShoppingStoresBinding? = null
    private val binding: FragmentShoppingStoresBinding
        get() = _binding!!

    /**
     * The list currently shown; it is replaced on every load and filter, and it is the list the
     * click handler indexes into.
     */
    var stores: MutableList<ShoppingMerchant> = mutableListOf()
    /**
     * The full unfiltered result that every search starts from, so deleting characters brings
     * earlier matches back.
     */
    var storesOriginal: MutableList<ShoppingMerchant> = mutableListOf()
    /**
     * Lazy so that Glide.with(this) runs at first use in onViewCreated, while attached; later
     * lists reach it through load.
     */
    private val adapter: ShoppingAllStoresAdapter by lazy { ShoppingAllStoresAdapter(Glide.with(this), stores) }
    companion object {
        fun newInstance() = ShoppingStoresFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentShoppingStoresBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding lets the view hierarchy be collected while the fragment instance
        // stays alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            recyclerView.apply {
                layoutManager = LinearLayoutManager(activity)
                adapter = this@ShoppingStoresFragment.adapter
                addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
                addOnItemClickListener(this@ShoppingStoresFragment)
            }

            job = (GlobalScope.launch(DISPATCHER_MAIN) {

                val cachedStores = GlobalScope.async(DISPATCHER_IO) {
                    getCachedData(GetAllStoresOffers::class.java)
                }.await()
                // Returns before touching any views when isActive reports false after the cache
                // read.
                if (!isActive) return@launch

                if (cachedStores?.response != null) {
                    // load result from cached context
                    cachedStores.response.run {

                        // Sorting on the lowercased name ignores case, so "apple", "Banana",
                        // "cherry" keep that order; merchants with a null name sort first.
                        storesOriginal = this.sortedBy { it.name?.lowercase() }.toMutableList()
                        // A separate copy, so filtering stores never alters storesOriginal.
                        stores = storesOriginal.toMutableList()

                        qmSendEvent(117, stores.size.toString())
                        adapter.load(stores)
                    }
                } else {
                    // load result from network
                    val storesResult = MileagePlusAPIV3.shoppingGetAllStoresOffers().await()

                    // Network results keep their received order; if either response level is null,
                    // nothing is loaded and the list stays empty.
                    storesResult.response?.response?.let { result ->
                        storesOriginal = result.toMutableList()
                        stores = result.toMutableList()
                        qmSendEvent(117, stores.size.toString())
                        adapter.load(stores)
                    }
                }

                // done loading
                spinner.setVisible(false)

                // Registered only after loading, so storesOriginal is already filled when
                // filtering starts.
                searchBar.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        return false
                    }

                    override fun onQueryTextChange(newText: String?): Boolean {
                        if (newText == null) return false

                        mplog("query: $newText")

                        // always filter from original data
                        stores.clear()
                        // An empty query keeps every named merchant because contains("") is true;
                        // "oo" keeps both "Books" and "FOOD".
                        stores = storesOriginal
                            .filter { it.name?.contains(newText, ignoreCase = true) == true }
                            .toMutableList()
                        adapter.load(stores)
                        return false
                    }
                })
            })
        }
    }


    @Subscribe
    fun OnTabSelected(event: OnTabClicked) {
        // clear text view when user tap on tab different then this one
        if (event.index != 2) {
            clearSearchBar()
        }
    }

    private fun clearSearchBar() {
        // Setting an empty query fires onQueryTextChange, which restores the full list.
        binding.searchBar.setQuery("", false)
        binding.searchBar.clearFocus()
    }

    override fun onItemClicked(position: Int, view: View) {
        try {
            // A stale position throws IndexOutOfBoundsException, which is caught below so the
            // click does nothing.
            val store = stores.get(position)
            AnkoInternals.internalStartActivity(
                requireActivity(),
                ShoppingStoreDetailActivity::class.java,
                arrayOf<Pair<String, Any?>>("shoppingMerchant" to store)
            )
            // Slide animation for the detail screen.
            activity?.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)

            // clear search view text
            clearSearchBar()
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
