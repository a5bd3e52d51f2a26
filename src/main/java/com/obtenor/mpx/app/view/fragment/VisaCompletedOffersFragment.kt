/*
 * Lists completed offers fetched from the API in a RecyclerView. onViewCreated attaches a linear
 * layout manager and the lazily built adapter. onStart launches a coroutine on DISPATCHER_MAIN
 * that awaits vcnCheckOffers. If the completed list is present, the coroutine loads it into the
 * adapter; otherwise it shows the status and info labels and hides the footer. The spinner is
 * hidden in either case.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.obtenor.mpx.app.adapter.VisaCompletedOfferAdapter
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.databinding.FragmentVisaCompletedOffersBinding
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.visa.VisaOfferActivated
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VisaCompletedOffersFragment : BaseFragment() {

    private var _binding: FragmentVisaCompletedOffersBinding? = null

    private val binding: FragmentVisaCompletedOffersBinding
        get() = _binding!!

    private var linearLayoutManager: LinearLayoutManager? = null

    private var offers: List<VisaOfferActivated> = emptyList()

    /**
     * Built on first access from offers as they stand then, normally still empty; results fetched
     * later reach it through load.
     */
    private val adapter : VisaCompletedOfferAdapter by lazy {
        VisaCompletedOfferAdapter(Glide.with(this@VisaCompletedOffersFragment), offers.toMutableList())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentVisaCompletedOffersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isActive) {
            with (binding.recyclerView) {
                linearLayoutManager = LinearLayoutManager(activity)
                layoutManager = LinearLayoutManager(activity)
                adapter = this@VisaCompletedOffersFragment.adapter
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs on every onStart, so returning to the fragment fetches the offers again; the
        // launched Job is kept in job.
        job = (GlobalScope.launch(DISPATCHER_MAIN) {
            val response = MileagePlusAPIV3.vcnCheckOffers().await()
            // The await can outlast the view, so isActive is checked again before binding, which
            // throws after onDestroyView.
            if (isActive) {
                with (binding) {
                    // A null at any step along response, offers or completed takes the else
                    // branch. An empty but non-null list is loaded as is, without showing the
                    // status labels.
                    val completed = response.response?.offers?.completed
                    if (completed != null) {
                        offers = completed
                        adapter.load(offers)
                    } else {
                        statusLabel.setVisible(true)
                        additionalInfoLabel.setVisible(true)
                        disclaimerFooterLabel.setVisible(false)
                        mplog("VisaCompletedOffersFragment: No completed offers.")
                    }
                    spinner.setVisible(false)
                }
            }
        })
    }

    companion object {
        fun newInstance(): VisaCompletedOffersFragment = VisaCompletedOffersFragment()
    }
}
