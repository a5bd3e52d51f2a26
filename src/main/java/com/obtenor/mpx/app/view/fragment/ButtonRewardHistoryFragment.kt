/*
 * Shows the member's reward history as a divided vertical list. The view is inflated into a
 * nullable binding, and one coroutine on the main dispatcher fetches the history and hands the
 * sorted rewards to the adapter. onDestroyView clears the binding, so the fetch checks it before
 * it touches the view.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.obtenor.mpx.app.adapter.ButtonRewardHistoryAdapter
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.databinding.FragmentButtonMerchantsBinding
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.extension.setVisible
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** The Featured Apps reward history tab: the member's rewards from getRewardHistory, newest first. */
class ButtonRewardHistoryFragment : BaseFragment() {

    private var _binding: FragmentButtonMerchantsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private val adapter by lazy { ButtonRewardHistoryAdapter(glide, mutableListOf()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentButtonMerchantsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ButtonRewardHistoryFragment.adapter
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
        job = GlobalScope.launch(DISPATCHER_MAIN) {
            val response = MileagePlusAPIV3.buttonGetRewardHistory().await()
            // The await can outlast the view, so the result is dropped when the fragment is no
            // longer active or its binding is gone.
            if (!this@ButtonRewardHistoryFragment.isActive || _binding == null) return@launch
            binding.spinner.setVisible(false)
            // The spinner hides even when no rewards come back, and rewards without a createdDate
            // count as 0, so they land at the end.
            response.response?.rewards?.let { rewards -> adapter.load(rewards.sortedByDescending { it.createdDate ?: 0L }) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        fun newInstance() = ButtonRewardHistoryFragment()
    }
}
