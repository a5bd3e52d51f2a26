/*
 * Shows one dining merchant's address, distance, phone and a map pin, and wires the directions and
 * call buttons to outside apps through intents. The merchant travels in the arguments bundle built
 * by newInstance, is read back in onCreate and is rendered in onViewCreated, so it must be in
 * place before the view is built. The binding exists only between onCreateView and onDestroyView.
 * An Otto subscriber shows the child map's view only while pager page 1 is selected.
 */
package com.obtenor.mpx.app.view.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.squareup.otto.Subscribe
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.databinding.FragmentDiningMerchantMapBinding
import com.obtenor.mpx.app.event.DiningMerchantViewPagerOnPageSelected
import com.obtenor.mpx.app.extension.getDistanceTo
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.extension.formatNumberWithCommas
import com.obtenor.mpx.app.extension.isNullOrEmptyData
import com.obtenor.mpx.app.extension.toOneDecimalExactly
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.MapLocation
import com.obtenor.mpx.app.model.api.dining.DiningMerchant

class DiningMerchantMapFragment : BaseFragment() {
    private var _binding: FragmentDiningMerchantMapBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * outside that span.
     */
    private val binding get() = _binding!!

    var merchant: DiningMerchant? = null

    private var mapFragment: MapFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // Stays null when newInstance got a null merchant, because no key was put in the
            // bundle then.
            merchant = getParcelable(ARG_MERCHANT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDiningMerchantMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {

            // merchant info
            merchant?.run {
                location?.let { location ->

                    // address
                    addressLabel.text = location.address?.address1
                    cityStateLabel.text =
                        "${location.address?.city}, ${location.address?.state} ${location.address?.zip}"
                    directionsButton.setOnClickListener {
                        val uri =
                            "http://maps.google.com/maps?saddr=My+Location&daddr=" +
                                    (location.address?.run {
                                        // Encoding with " " allowed keeps spaces, which then
                                        // become plus signs: address1 "a", city "b", state "c",
                                        // zip "d" gives "a+b+c+d". With no address object, the
                                        // destination falls back to "latitude,longitude".
                                        Uri.encode("$address1 $city $state $zip", " ").replace(" ", "+")
                                    } ?: kotlin.run {
                                        "${location.latitude},${location.longitude}"
                                    })
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
                    }

                    // distance
                    val distanceToMerchant = getDistanceTo(location.latitude ?: 0.0, location.longitude ?: 0.0)
                    mplog("distance: $distanceToMerchant  to decimal: ${distanceToMerchant.toOneDecimalExactly()}")
                    // The distance is cut to one decimal first, then grouped with commas.
                    distanceLabel.text = "${distanceToMerchant.toOneDecimalExactly().formatNumberWithCommas()}"

                    // main map
                    mapFragment =
                        childFragmentManager.findFragmentById(R.id.map) as? MapFragment
                    mapFragment?.let { mapFragment ->
                        mapFragment.locations = listOf(
                            MapLocation(
                                latitude = location.latitude ?: 0.0,
                                longitude = location.longitude ?: 0.0,
                                iconResouce = R.drawable.map_pin_dining,
                                distance = distanceToMerchant
                            )
                        )
                        // The pin list is assigned before the async request, so it is already set
                        // when the map is ready; the fragment itself is passed as the callback.
                        mapFragment.getMapAsync(mapFragment)
                    }
                }
            }



            // text
            merchant?.phone?.let { phoneStr ->
                phoneLabel.text = phoneStr

                // click to call
                callButton.setOnClickListener {
                    // Strips dashes, parentheses and dots but keeps spaces: "(555) 123-4567"
                    // becomes "555 1234567".
                    val cleanedPhone = phoneStr.replace("-", "").replace("(", "")
                        .replace(")", "").replace(".", "")
                    // A number made only of stripped characters leaves nothing to dial, so no
                    // intent is started.
                    if (!cleanedPhone.isNullOrEmptyData()) {
                        Intent(Intent.ACTION_DIAL).let {
                            it.data = Uri.parse("tel:$cleanedPhone")
                            startActivity(it)
                        }
                    }
                }
            } ?: kotlin.run {
                // Runs when the merchant or its phone is null; the call button then gets no click
                // listener.
                phoneLabel.setVisible(false)
            }
        }
    }

    // Event handler
    // show / hide
    @Subscribe
    fun onPageSelected(evt: DiningMerchantViewPagerOnPageSelected) {
        mplog("Map.onPageSelected: ${evt.position}")
        // Page 1 is the map page; before the child map has a view, the null view makes this a
        // no-op.
        mapFragment?.view?.setVisible(evt.position == 1)
    }

    companion object {
        /**
         * The same key is written by newInstance and read in onCreate.
         */
        private const val ARG_MERCHANT =
            "diningMerchant"

        fun newInstance(merchant: DiningMerchant?) =
            DiningMerchantMapFragment().apply {
                arguments = Bundle().apply {
                    // A null merchant leaves the bundle empty instead of storing a null entry.
                    merchant?.let { putParcelable(ARG_MERCHANT, it) }
                }
            }
    }
}
