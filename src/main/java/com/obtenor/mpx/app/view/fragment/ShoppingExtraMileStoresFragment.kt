/*
 * Shows a list of extra-mile shopping stores in a RecyclerView and opens a store's detail screen
 * when a row is tapped. When the fragment starts, a coroutine reads a cached store list, or
 * fetches one when no cache is present. It sorts the list by merchant name, hands it to the
 * adapter and then hides the spinner. The sorted `stores` list is shared with the click handler,
 * so tapped row positions index into the same order the adapter was given.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.ShoppingExtraMileStoresAdapter
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.databinding.FragmentShoppingExtraMileStoresBinding
import com.obtenor.mpx.app.extension.addOnItemClickListener
import com.obtenor.mpx.app.extension.getCachedData
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.interface_.OnItemClickListener
import com.obtenor.mpx.app.model.api.shopping.ShoppingExtraMilesStores
import com.obtenor.mpx.app.model.api.shopping.ShoppingResponse
import com.obtenor.mpx.app.view.activity.ShoppingStoreDetailActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.jetbrains.anko.internals.AnkoInternals
import java.util.Locale
import kotlin.comparisons.compareValues

class ShoppingExtraMileStoresFragment : BaseFragment(), OnItemClickListener {

    private var _binding: FragmentShoppingExtraMileStoresBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because `_binding` is null.
     */
    private val binding get() = _binding!!

    private var stores: List<ShoppingResponse> = emptyList()
    /**
     * Created on first access in onViewCreated, while `stores` is usually still empty; data
     * arrives later through `load`.
     */
    private val adapter by lazy { ShoppingExtraMileStoresAdapter(Glide.with(this), stores.toMutableList()) }

    companion object {
        fun newInstance(): ShoppingExtraMileStoresFragment {
            return ShoppingExtraMileStoresFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentShoppingExtraMileStoresBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.also { it ->
            it.layoutManager = LinearLayoutManager(activity)
            it.adapter = adapter
            it.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
            it.addOnItemClickListener(this)
        }
    }

    override fun onStart() {
        super.onStart()
        // The outer coroutine runs on the main dispatcher so the adapter and spinner are touched
        // there; only the cache read is moved to the IO dispatcher and awaited.
        job = (GlobalScope.launch(DISPATCHER_MAIN) {
            // Use cached stores when present, otherwise fetch them from the API
            GlobalScope.async(DISPATCHER_IO) { getCachedData(ShoppingExtraMilesStores::class.java) }.await()?.response?.let {
                // `sortedWith` returns a new list and is stable; for example names "beta", null,
                // "Alpha" come out as null, "Alpha", "beta".
                stores = it.asSequence().toMutableList().sortedWith(kotlin.Comparator { a, b ->
                    // Sort by lowercase merchant name; missing names come first
                    compareValues(a.merchant?.name?.lowercase(Locale.ROOT), b.merchant?.name?.lowercase(Locale.ROOT))
                })
                adapter.load(stores)
            } ?: MileagePlusAPIV3.shoppingGetExtraMilesStores().await().response?.response?.let {
                stores = it.toMutableList().sortedWith(kotlin.Comparator { a, b ->
                    // Sort by lowercase merchant name; missing names come first
                    compareValues(a.merchant?.name?.lowercase(Locale.ROOT), b.merchant?.name?.lowercase(Locale.ROOT))
                })
                adapter.load(stores)
            }
            // Reached after either branch, so the spinner is hidden even when neither source
            // yields stores.
            binding.spinner.setVisible(false)
        })
    }

    override fun onItemClicked(position: Int, view: View) {
        try {
            // Assumes the adapter's row order matches `stores`; rows whose merchant is null do
            // nothing.
            stores[position].merchant?.let { sm ->
                AnkoInternals.internalStartActivity(
                    requireActivity(),
                    ShoppingStoreDetailActivity::class.java,
                    arrayOf("shoppingMerchant" to sm)
                )
                // Applied right after starting the activity so the detail screen uses the
                // left-slide animation.
                activity?.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
            }
        } catch (e: IndexOutOfBoundsException) {
            // An out-of-range position, such as a click before stores load, is only logged.
            e.printStackTrace()
        }
    }
}
