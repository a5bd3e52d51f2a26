/*
 * Lists the in-store locations of one offer and posts the tapped location on the app event bus.
 * The offer comes from the arguments under "VisaOffer". onViewCreated wires the list to an adapter
 * that is still empty. onStart then either loads the offer's in-store locations or shows an error
 * text, and hides the spinner in both cases.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obtenor.mpx.app.adapter.VisaOfferLocationAdapter
import com.obtenor.mpx.app.constant.bus
import com.obtenor.mpx.app.databinding.FragmentVisaLocationsBinding
import com.obtenor.mpx.app.event.VisaOfferLocationClick
import com.obtenor.mpx.app.extension.addOnItemClickListener
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.interface_.OnItemClickListener
import com.obtenor.mpx.app.model.api.visa.Offer
import com.obtenor.mpx.app.model.api.visa.VisaOfferLocation

class VisaOfferLocationsFragment : BaseFragment(), OnItemClickListener {

    private var _binding: FragmentVisaLocationsBinding? = null
    private var offer: Offer? = null
    /**
     * Replaced in onStart, and onItemClicked resolves tap positions against it, so it has to match
     * what the adapter last loaded.
     */
    private var locations: List<VisaOfferLocation> = ArrayList()
    private val binding: FragmentVisaLocationsBinding
        get() = _binding!!

    companion object {
        fun newInstance(offer: Offer) = VisaOfferLocationsFragment().apply {
            arguments = Bundle().apply {
                putParcelable("VisaOffer", offer)
            }
        }
    }

    /**
     * Created on first access in onViewCreated from a copy of the list at that moment, which is
     * empty before onStart runs.
     */
    val adapter: VisaOfferLocationAdapter by lazy {
        VisaOfferLocationAdapter(locations.toMutableList())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        offer = arguments?.getParcelable("VisaOffer")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentVisaLocationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // List setup is skipped while the fragment has no activity.
        activity?.let { activity ->
            with(binding.recyclerView) {
                layoutManager = LinearLayoutManager(activity)
                adapter = this@VisaOfferLocationsFragment.adapter
                addItemDecoration(DividerItemDecoration(activity, RecyclerView.VERTICAL))
                addOnItemClickListener(this@VisaOfferLocationsFragment)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        activity?.let { _ ->
            offer?.locations?.inStore?.let {
                locations = it.toMutableList()
                mplog("Visa offer Locations: ${locations.size}")
                adapter.load(locations)
            } ?: run {
                mplog("No Visa offer location...")
                binding.errorLabel.text = "No nearby location."
            }
            // Hidden in both branches, since by now the list is either loaded or replaced by the
            // error text.
            binding.spinner.setVisible(false)
        }
    }

    override fun onItemClicked(position: Int, view: View) {
        try {
            mplog("Clicked on $position")
            // Subscribers receive the tapped location, and the adapter then marks that row
            // selected. An out-of-range position skips both steps and only prints the stack trace.
            bus.post(VisaOfferLocationClick(locations[position]))
            adapter.onSelected(position)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
