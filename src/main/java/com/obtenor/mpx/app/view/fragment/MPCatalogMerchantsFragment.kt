/*
 * Shows a name-sorted, searchable list of merchants and posts bus events when the user goes back
 * or picks a merchant. Merchants arrive through fragment arguments in onCreate or later through
 * processData. Each path keeps a sorted master list (dataOriginal) and a working copy (data) that
 * feeds the adapter. Typing in the search bar rebuilds data from dataOriginal, and clicks index
 * into data, so a click position always refers to the currently filtered list.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.otto.Subscribe
import com.obtenor.mpx.app.adapter.MPCatalogMerchantsAdapter
import com.obtenor.mpx.app.constant.bus
import com.obtenor.mpx.app.event.Event
import com.obtenor.mpx.app.event.OnTabClicked
import com.obtenor.mpx.app.extension.addOnItemClickListener
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.helper.hideKeyboard
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.interface_.OnItemClickListener
import com.obtenor.mpx.app.model.api.mpx.Merchant
import com.obtenor.mpx.app.databinding.FragmentMpCatalogMerchantsBinding

/**
 * A simple [Fragment] subclass.
 * Use the [MPCatalogMerchantsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class MPCatalogMerchantsFragment : BaseFragment(), OnItemClickListener {
    private var _binding: FragmentMpCatalogMerchantsBinding? = null
    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Created with the data list on first access; later lists reach the adapter through load(),
     * since data is reassigned rather than mutated in place.
     */
    val adapter: MPCatalogMerchantsAdapter by lazy { MPCatalogMerchantsAdapter(data) }

    var removeBackButton: Boolean = false
    private var data: MutableList<Merchant> = mutableListOf()
    /**
     * Unfiltered source for every search; data holds what is displayed.
     */
    private var dataOriginal: MutableList<Merchant> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            // process method arguments
            if (args.containsKey("merchantList")) { dataOriginal = args.getParcelableArrayList<Merchant>("merchantList")!!

                // Alphabetical by merchant name, so both the initial list and every filtered
                // result keep this order.
                dataOriginal.sortBy { it.merchant.merchantName }
                // A separate copy, so filtering data never removes entries from dataOriginal.
                data  = dataOriginal.toMutableList()
            }

            // Defaults to false when newInstance was not given a value.
            removeBackButton = args.getBoolean("removeBackButton", false)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        _binding = FragmentMpCatalogMerchantsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isActive) {

            // process view
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(activity)
                // set data
                adapter = this@MPCatalogMerchantsFragment.adapter
                addItemDecoration(
                    DividerItemDecoration(activity,
                        RecyclerView.VERTICAL))

                // on click listener
                addOnItemClickListener(this@MPCatalogMerchantsFragment)
            }

            // Both the back button and the category label post the same back event, so both are
            // hidden together.
            if (removeBackButton) {
                binding.backButton.setVisible(false)
                binding.categoryTypeLabel.setVisible(false)
            }


            binding.backButton.setOnClickListener { bus.post(Event("backButton")) }
            binding.categoryTypeLabel.setOnClickListener { bus.post(Event("backButton")) }


            binding.merchantsSearchBar.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String?): Boolean {
                    if (newText != null) {
                        // Empties the old working list before data is pointed at the new filtered
                        // list.
                        data.clear()
                        // Case-insensitive substring match: the query "co" keeps "Costa" and "Taco
                        // Stand". An empty query matches every merchant and restores the full
                        // list.
                        data =  dataOriginal.asSequence().filter {
                            mplog("merchant: ${it.merchant.merchantName} str: $newText")
                            it.merchant.merchantName.contains(newText, ignoreCase = true)}.toMutableList()
                        adapter.load(data)
                    }
                    // Returning false leaves the SearchView's default handling in place.
                    return false
                }

                override fun onQueryTextSubmit(query: String?): Boolean {
                    return false
                }
            })



        }


    }


    /**
     * Must run while the view exists, because binding is read. A null list updates only the label
     * and keeps the current merchants.
     */
    fun processData(merchants: List<Merchant>?, categoryType: String) {
        binding.categoryTypeLabel.text = categoryType
        merchants?.let {
            dataOriginal = merchants.toMutableList()

            dataOriginal.sortBy { it.merchant.merchantName }

            data = dataOriginal.toMutableList()
            adapter.load(data)
        }
    }

    private fun clearSearchBar() {
        // Resets the query text without submitting it.
        binding.merchantsSearchBar.setQuery("", false)
        binding.merchantsSearchBar.clearFocus()
    }

    @Subscribe
    fun OnTabSelected(event: OnTabClicked) {
        // A tab event with any index other than 2 clears the search.
        if (event.index != 2) clearSearchBar()
    }

    /**
     * The position indexes the filtered data list, matching the rows on screen. An out-of-range
     * position is caught and only its stack trace is printed.
     */
    override fun onItemClicked(position: Int, view: View) {
        data?.let {
            try {
                val merchant = it[position]
                this.activity?.let { activity -> hideKeyboard(activity) }
                bus.post(merchant)
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
        }
    }



    companion object {
        /**
         * Null arguments are left out of the bundle, so onCreate keeps its empty list and false
         * default.
         */
        fun newInstance(data: List<Merchant>?, removeBackButton: Boolean? = null) =
            MPCatalogMerchantsFragment().apply {
                arguments = Bundle().apply {
                    if (data != null) putParcelableArrayList("merchantList", data as ArrayList<Merchant>)
                    if (removeBackButton != null) putBoolean("removeBackButton", removeBackButton)
                }
            }
    }
}
