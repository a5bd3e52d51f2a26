/*
 * Shows the user's past transactions in a RecyclerView and fetches them from the API when an
 * OnTabClicked event with index 3 reaches the Otto subscriber. The view binding exists only
 * between onCreateView and onDestroyView, and onViewCreated attaches the lazily built adapter to
 * the list. loadData runs on the main dispatcher: it shows the spinner, awaits the request, then
 * either reports the exception or hands the transactions to the adapter, and finally hides the
 * spinner.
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
import com.obtenor.mpx.app.adapter.MPTransactionAdapter
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.databinding.FragmentMpTransactionHistoryBinding
import com.obtenor.mpx.app.event.OnTabClicked
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.extension.visible
import com.obtenor.mpx.app.helper.qmSendEvent
import com.obtenor.mpx.app.model.api.mpx.Transaction
import com.obtenor.mpx.app.view.activity.BaseActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MPTransactionHistoryFragment : BaseFragment() {

    companion object {
        fun newInstance() = MPTransactionHistoryFragment()
    }

    private var _binding: FragmentMpTransactionHistoryBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, because
     * _binding is null outside that span.
     */
    private val binding get() = _binding!!

    private var data: MutableList<Transaction> = mutableListOf()

    /**
     * Built on first use over the list held in data at that moment; later results reach it through
     * load rather than through this reference.
     */
    private val adapter: MPTransactionAdapter by lazy {
        MPTransactionAdapter(data)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMpTransactionHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val rv = binding.recyclerView
        rv.layoutManager = LinearLayoutManager(activity)
        rv.adapter = adapter
        rv.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
    }

    @Subscribe
    fun onTabClickedEvent(event: OnTabClicked) {
        // Every click on tab 3 starts a fresh request, and clicks on other tabs are ignored.
        if (event.index == 3) loadData()
    }

    private fun loadData() {
        // With no host activity or a finishing one, nothing is fetched and the spinner is never
        // shown.
        if (activity == null || activity?.isFinishing == true) return

        GlobalScope.launch(DISPATCHER_MAIN) {
            binding.spinner.visible = true
            val response = MileagePlusAPIV3.retrievePastTransactionsByMerchant().await()

            // The fragment may have left the screen while the request was awaited, so results
            // touch the UI only when isActive holds.
            if (isActive) {
                if (response.exception != null) {
                    Toast.makeText(requireActivity(), "${response.exception?.message} 3", Toast.LENGTH_SHORT).show()
                    (activity as? BaseActivity)?.onMPAPIServiceException(response.exception)
                } else {
                    response.response?.apply {
                        transactions?.let {
                            // toMutableList creates a new list, so the adapter still refers to the
                            // earlier one until load(data) passes this one in.
                            data = it.toMutableList()
                            qmSendEvent(114, it.size.toString())
                            adapter.load(data)
                            // Only an empty result changes the no-transactions text, and a
                            // non-empty result leaves its visibility as it was.
                            if (data.isEmpty()) {
                                binding.noTransactionsText.visible = true
                            }
                        }
                    }
                }

                // Reached on both the error and success paths, so the spinner is hidden whenever
                // the fragment is still active.
                binding.spinner.visible = false
            }
        }
    }
}
