/*
 * Lists online merchants of one category, fetched from a remote API and sorted by name, and opens
 * the detail screen when a row is tapped. onStart calls loadData, which launches a main-dispatcher
 * coroutine that awaits the category request. processData then filters and sorts the result into
 * data and gives the adapter a copy of it. data is the list that tapped positions index into.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.MPCatalogMerchantsAdapter
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.databinding.FragmentMpOnlineBinding
import com.obtenor.mpx.app.extension.addOnItemClickListener
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.interface_.OnItemClickListener
import com.obtenor.mpx.app.model.api.mpx.Merchant
import com.obtenor.mpx.app.view.activity.MPMerchantDetailActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

class MPOnlineFragment : BaseFragment(), OnItemClickListener {

    private var _binding: FragmentMpOnlineBinding? = null

    private val binding: FragmentMpOnlineBinding
        get() = _binding!!

    private var data: List<Merchant> = arrayListOf()

    /**
     * Built on first access in onViewCreated from the then-empty data; results arrive later
     * through load.
     */
    val adapter by lazy { MPCatalogMerchantsAdapter(data.toMutableList()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMpOnlineBinding.inflate(inflater, container, false)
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
            adapter = this@MPOnlineFragment.adapter
            addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
            addOnItemClickListener(this@MPOnlineFragment)
        }
    }

    override fun onStart() {
        super.onStart()
        loadData()
    }

    private fun loadData() {
        // When the fragment is not active at start, no request is made and the spinner stays
        // visible.
        if(isActive) {
            job = (GlobalScope.launch(DISPATCHER_MAIN) {
                // The same category string is matched again in processData, so both places must
                // change together.
                val res = MileagePlusAPIV3.getMerchantsByCategory("1019").await()

                // Checked after the suspended request; a null response or null merchant list skips
                // processData and leaves the spinner showing.
                if (this@MPOnlineFragment.isActive) {
                    res.response?.merchants?.let {
                        processData(it)
                    }
                }
            })
        }
    }

    private fun processData(merchants: List<Merchant>) {
        // Keeps merchants whose categoryID contains "1019" anywhere as a substring, then sorts by
        // name, so "Zeta", "Alpha" becomes "Alpha", "Zeta".
        data = merchants.filter { it.merchant.categoryID.contains("1019")}
                .sortedBy { it.merchant.merchantName }.toMutableList()

        // The adapter gets its own copy; data stays the list that onItemClicked reads.
        adapter.load(data.toMutableList())

        binding.spinner.setVisible(false)
    }

    override fun onItemClicked(position: Int, view: View) {
        try {
            // Relies on data and the adapter's list sharing order; an out-of-range position is
            // caught and logged.
            val merchant = data[position].merchant
            activity?.startActivity<MPMerchantDetailActivity>(
                    "merchantName" to merchant.merchantName,
                    "merchantID" to merchant.merchantID,
                    "merchantUniversalIdentifier" to merchant.merchantIdentifier,
                    "earnRate" to merchant.earnRate
            )
            activity?.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
        } catch (ex: IndexOutOfBoundsException) {
            ex.printStackTrace()
        }
    }

    companion object {
        fun newInstance() = MPOnlineFragment()
    }
}
