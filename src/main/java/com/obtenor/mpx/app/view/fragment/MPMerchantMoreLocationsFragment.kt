/*
 * Shows every location of one merchant as a list next to a child map. newInstance puts the
 * merchant's data into the arguments, and onCreate reads the merchant id from them. onStart then
 * fetches that merchant's geo locations, sorts them by distance, and gives the same order to the
 * stored list, the adapter and the map. Tapping a row selects it and moves the map there; a map
 * marker event is matched by address, scrolls the list and selects that row. binding is usable
 * only between onCreateView and onDestroyView, and the load job is cancelled when the view is
 * destroyed.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.model.LatLng
import com.squareup.otto.Subscribe
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.adapter.MPMerchantMoreLocationsAdapter
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.databinding.FragmentMpMerchantMoreLocationsBinding
import com.obtenor.mpx.app.event.OnMapMarkerClickedEvent
import com.obtenor.mpx.app.extension.addOnItemClickListener
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.helper.qmSendEvent
import com.obtenor.mpx.app.interface_.OnItemClickListener
import com.obtenor.mpx.app.model.MapLocation
import com.obtenor.mpx.app.model.api.mpx.MerchantLocationList
import com.obtenor.mpx.app.model.api.mpx.response.GetMerchantDetails
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.ArrayList

class MPMerchantMoreLocationsFragment : BaseFragment(), OnItemClickListener {
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    val binding get() = _binding!!
    private var _binding: FragmentMpMerchantMoreLocationsBinding? = null
    var mapFragment: MapFragment? = null
    var merchantId: String? = null
    /**
     * Replaced by the sorted list after each load. Both click handlers index into it, so their
     * positions match the adapter's rows only because both were given the same order.
     */
    var locations: MutableList<MerchantLocationList>? = ArrayList()
    private var loadJob: Job? = null
    /**
     * Built on first use in onViewCreated from whatever locations holds then, normally the initial
     * empty list; fetched rows arrive later through load.
     */
    private val adapter by lazy { MPMerchantMoreLocationsAdapter(locations ?: mutableListOf()) }

    companion object {
        fun newInstance(merchantLocations: MutableList<MerchantLocationList>?, getMerchantDetails: GetMerchantDetails?): MPMerchantMoreLocationsFragment {
            val fragment = MPMerchantMoreLocationsFragment()
            val bundle = Bundle()

            // Callers must pass an ArrayList here, because the cast throws for any other
            // MutableList implementation.
            merchantLocations?.let { bundle.putParcelableArrayList("MerchantLocationsList", it as ArrayList<MerchantLocationList>) }
            getMerchantDetails?.let { bundle.putParcelable("GetMerchantDetails", it) }

            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val cachedMerchantLocation = arguments?.getParcelableArrayList<MerchantLocationList>("MerchantLocationsList")
        val getMerchantDetails = arguments?.getParcelable<GetMerchantDetails>("GetMerchantDetails")

        // The id comes from the first cached location, or else from the merchant details. If
        // neither is present, merchantId stays null and loadData shows a toast instead of
        // fetching.
        if (!cachedMerchantLocation.isNullOrEmpty()) {
            merchantId = cachedMerchantLocation[0].merchantLocation.merchantID

        } else if (getMerchantDetails != null) {
            merchantId = getMerchantDetails.merchantID
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentMpMerchantMoreLocationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Reports how many locations are held right now; before any load finishes that is the
            // empty initial list, so "0" is sent.
            qmSendEvent(58, locations?.size.toString())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here stops the coroutine from touching binding after it is set to null below.
        loadJob?.cancel()
        loadJob = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity != null) {
            binding.recyclerView.layoutManager = LinearLayoutManager(activity)
            binding.recyclerView.adapter = adapter
            binding.recyclerView.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
            binding.recyclerView.addOnItemClickListener(this)
        }
    }

    override fun onStart() {
        super.onStart()

        if (activity != null) {
            // Runs on every start, so coming back to the fragment fetches the locations again.
            loadData()
        }
    }

    // ================================================================================================
    // DATA
    // ================================================================================================

    private fun loadData() {
        // Stays set unless the response carries a location list, so a missing response or missing
        // list ends in the dialog.
        var errorMessage: String? = "Error loading locations"

        merchantId?.let { merchantId ->
            loadJob = GlobalScope.launch(context = DISPATCHER_MAIN) {
                val result = MileagePlusAPIV3.getMerchantGeoLocations(onlyClosest = false,
                        merchantId = merchantId).await()
                activity?.let { activity ->
                    if (activity.isFinishing.not()) {
                        // Sorts by the numeric value, not the text: distances "2.5", "0.8" and
                        // "10" come out as 0.8, 2.5, 10, whereas string order would put "10"
                        // before "2.5".
                        result.response?.merchantLocationList?.sortedBy { it.merchantLocation.distance.toDouble() }?.let { locations ->
                            // Stored list, adapter and map all get the list ordered by distance
                            this@MPMerchantMoreLocationsFragment.locations = locations.toMutableList()

                            if (locations.isNotEmpty()) {
                                // This is a safe cast, so if the child is absent or of another
                                // type the map step is skipped and the list still loads.
                                mapFragment = childFragmentManager.findFragmentById(R.id.map) as? MapFragment
                                mapFragment?.let {
                                    val mapLocations = ArrayList<MapLocation>()
                                    for (i in 0 until locations.size) {
                                        val location = locations[i].merchantLocation
                                        // The address serves as the marker id, and
                                        // onMapMarkerClicked matches it against event.id.
                                        mapLocations.add(i, MapLocation(latitude = location.latitude.toDouble(),
                                                longitude = location.longitude.toDouble(),
                                                iconResouce = R.drawable.map_pin_mpgc,
                                                distance = location.distance.toDouble(),
                                                id = location.address))
                                    }
                                    it.locations = mapLocations
                                    // The map fragment is its own callback, and its locations are
                                    // assigned just before this call.
                                    it.getMapAsync(it)
                                }

                                adapter.load(locations.toMutableList())
                                binding.container.setVisible(true)
                                binding.errorLabel.setVisible(false)

                            } else {
                                // With an empty list the container is not shown, but errorMessage
                                // is still cleared below, so no dialog appears.
                                binding.errorLabel.text = "No nearby location."
                            }

                            errorMessage = null
                        }

                        errorMessage?.let { message ->
                            dialogHelper.showOkDialog(message = message)
                            binding.errorLabel.text = "No nearby location."
                        }

                        // Hidden in every outcome, as long as the activity is not finishing.
                        binding.spinner.setVisible(false)
                    }
                }
            }
        } ?: run {
            // Reached only when neither argument gave a merchant id.
            Toast.makeText(requireActivity(), "Required view data missing...", Toast.LENGTH_SHORT).show()
        }
    }

    // ================================================================================================
    // EVENTS
    // ================================================================================================

    override fun onItemClicked(position: Int, view: View) {
        try {
            // Highlights the row first, then moves the map; a stale position out of range is
            // caught below and only logged.
            adapter.onSelected(position)

            locations?.let { locations ->
                val merchantLocation = locations[position].merchantLocation
                mapFragment?.moveTo(LatLng(merchantLocation.latitude.toDouble(),
                        merchantLocation.longitude.toDouble()), true)
            }

        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    @Subscribe
    fun onMapMarkerClicked(event: OnMapMarkerClickedEvent) {
        // Matches by address, and the first match wins, so locations that share an address always
        // select the earlier row.
        val location = locations?.firstOrNull { it.merchantLocation.address == event.id }

        if (location != null) {
            val position = locations?.indexOf(location) ?: -1
            // indexOf returns -1 only when no equal element exists, and this check skips scrolling
            // in that case.
            if (position > -1) {
                binding.recyclerView.scrollToPosition(position)
                adapter.onSelected(position)
            }
        }
    }
}
