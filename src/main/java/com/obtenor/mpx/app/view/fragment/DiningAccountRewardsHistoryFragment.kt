/*
 * Shows dining reward transactions in a recycler view and hides a spinner once the list is
 * attached. Each onResume calls loadData. loadData starts work only while the inherited job is
 * null. The list is built from the data field as it stands when the coroutine runs.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.obtenor.mpx.app.adapter.DiningAccountTransactionAdapter
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.databinding.FragmentDiningAccountRewardsHistoryBinding
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.model.api.dining.DiningRewardTransaction
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DiningAccountRewardsHistoryFragment: BaseFragment() {
    companion object {
        fun newInstance() = DiningAccountRewardsHistoryFragment()
    }

    private var _binding: FragmentDiningAccountRewardsHistoryBinding? = null

    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDiningAccountRewardsHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    /**
     * Starts empty, so unless it is assigned before loadData runs, the list shows no rows.
     */
    var data: List<DiningRewardTransaction> = arrayListOf()

    private fun loadData() {
        // After the first launch assigns job, later resumes add nothing while job stays set, so
        // the divider is not added twice.
        if(job == null) {
            job = GlobalScope.launch(DISPATCHER_MAIN) {
                // Without an activity, neither the list nor the spinner is touched, and the
                // spinner stays visible.
                if (activity != null) {
                    binding.recyclerView.apply {
                        layoutManager = LinearLayoutManager(activity)
                        // The adapter holds the list data had at this moment, so assigning data
                        // later does not change what is shown.
                        adapter = DiningAccountTransactionAdapter(data)
                    }.addItemDecoration(
                        DividerItemDecoration(
                            activity,
                            DividerItemDecoration.VERTICAL
                        )
                    )

                    binding.spinner.setVisible(false)
                }
            }
        }
    }
}
