/*
 * Shows a list of merchant categories and posts the tapped one on the event bus. On each start,
 * loadData first reads cached GetMerchantCategories on the IO dispatcher and, only if that yields
 * no categories, calls MileagePlusAPIV3. Whichever source answers goes through processData, which
 * sorts by category name, hands the list to the adapter and hides the spinner. onItemClicked
 * indexes into the same sorted list. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.obtenor.mpx.app.adapter.MPCatalogAdapter
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.constant.bus
import com.obtenor.mpx.app.databinding.FragmentMpCatalogListBinding
import com.obtenor.mpx.app.extension.addOnItemClickListener
import com.obtenor.mpx.app.extension.getCachedData
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.interface_.OnItemClickListener
import com.obtenor.mpx.app.model.api.mpx.MerchantCategory
import com.obtenor.mpx.app.model.api.mpx.response.GetMerchantCategories
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class MPCatalogListFragment : BaseFragment(), OnItemClickListener {

    private var _binding : FragmentMpCatalogListBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, so only touch it while the view
     * exists.
     */
    private val binding get() = _binding!!

    /**
     * Replaced by processData with the sorted list; onItemClicked indexes into it, so it must stay
     * the list given to adapter.load.
     */
    private var data: MutableList<MerchantCategory> = mutableListOf()
    /**
     * Built on first access in onViewCreated, holding whatever data is at that moment.
     */
    private val adapter by lazy { MPCatalogAdapter(data) }


    companion object {

        @Suppress("UNUSED")
        fun newInstance(): MPCatalogListFragment {

            return MPCatalogListFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMpCatalogListBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setting up recyclerview
        binding.recyclerView.apply {

            layoutManager = LinearLayoutManager(activity)
            adapter = this@MPCatalogListFragment.adapter
            addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))

            addOnItemClickListener(this@MPCatalogListFragment)
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so coming back to the fragment loads the categories again.
        loadData()
    }

    private fun loadData() {

        if (!isActive)
            return

        job = GlobalScope.launch(DISPATCHER_MAIN) { // runs on the main dispatcher

            val cachedCategories = GlobalScope.async(DISPATCHER_IO) {

                // load the categories from the cache
                getCachedData(GetMerchantCategories::class.java)

            }.await()

            // Checked again after the await, because the state may have changed while the cache
            // was read.
            if (!isActive)
                return@launch

            // A cache hit ends the job here and the API is never called.
            cachedCategories?.merchantCategories?.let {

                processData(it)
                return@launch // complete the job
            }

            // if the cache didn't work, hit the API
            MileagePlusAPIV3.getMerchantCategories().await().let {

                if (!isActive)
                    return@launch

                // If the response carries no categories, processData is skipped and the spinner
                // stays visible.
                it.response?.merchantCategories?.let { categories ->

                    processData(categories)
                }
            }


        }

    }

    /**
     * Sorting turns names such as "Travel", "Dining" into "Dining", "Travel".
     */
    private fun processData(categories: List<MerchantCategory>) {

        // sort the categories by category name
        data = categories.asSequence()
            .sortedBy { it.category.categoryName }
            .toMutableList()

        // load data into the adapter
        adapter.load(data)
        binding.spinner.setVisible(false)

    }


    override fun onItemClicked(position: Int, view: View) {


        // A position outside data is caught and logged instead of posting anything.
        try {
            // post the event
            val catData = data[position]
            bus.post(catData)

        } catch (ex: IndexOutOfBoundsException) {
            ex.printStackTrace()
        }

    }

}
