/*
 * Shows one merchant's details. It reads an optional list of merchant locations and an optional
 * details record from its arguments Bundle in onCreate, then fills the labels in onViewCreated.
 * When the list is present, the location with the smallest distance fills the address, phone,
 * distance and description, places a single fixed map pin and is the target of the call and
 * directions buttons. When the list is null, only the description comes from the details record.
 */
package com.obtenor.mpx.app.view.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.databinding.FragmentMpMerchantInfoBinding
import com.obtenor.mpx.app.extension.fromHtml
import com.obtenor.mpx.app.extension.isNullOrEmptyData
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.model.MapLocation
import com.obtenor.mpx.app.model.api.mpx.MerchantLocationList
import com.obtenor.mpx.app.model.api.mpx.response.GetMerchantDetails

class MPMerchantInfoFragment : Fragment() {
    // Only valid between onCreateView and onDestroyView.
    private var _binding: FragmentMpMerchantInfoBinding? = null
    private val binding get() = _binding!!
    private var mapFragment: MapFragment? = null

    private var merchantLocations: List<MerchantLocationList>? = null
    private var getMerchantDetails: GetMerchantDetails? = null

    companion object {
        fun newInstance(
            merchantLocations: List<MerchantLocationList>?,
            getMerchantDetails: GetMerchantDetails?
        ): MPMerchantInfoFragment {
            val fragment = MPMerchantInfoFragment()
            val args = Bundle()

            // Each value is stored only when non-null, so onCreate reads back null for a missing
            // one. The list must be an ArrayList at runtime or this cast throws.
            merchantLocations?.let {
                args.putParcelableArrayList(
                    "MerchantLocationsList",
                    it as ArrayList<MerchantLocationList>
                )
            }
            getMerchantDetails?.let {
                args.putParcelable(
                    "GetMerchantDetails",
                    getMerchantDetails
                )
            }

            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the same keys as newInstance; a missing key or null arguments leaves the field
        // null.
        merchantLocations =
            arguments?.getParcelableArrayList<MerchantLocationList>("MerchantLocationsList")
        getMerchantDetails =
            arguments?.getParcelable("GetMerchantDetails")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMpMerchantInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Sorts a copy by distance ascending and takes the first, so distances 3.2, 0.8 and 5.0 give
     * the 0.8 entry. Returns null for a null or empty list.
     */
    private fun getClosestMerchant(): MerchantLocationList? {
        return merchantLocations?.sortedBy {
            it.merchantLocation.distance
        }?.firstOrNull()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.callButton.setOnClickListener {
            // With no closest location the tap does nothing.
            getClosestMerchant()?.let {
                // Strip formatting characters so the dialer gets a plain number
                val numberString = it.merchantLocation.phoneNumber
                    .replace("-", "")
                    .replace("(", "")
                    .replace(")", "")
                    .replace(".", "")

                // Only "-", "(", ")" and "." are removed, so "(555) 123-4567" becomes "555
                // 1234567" with its space kept.
                if (!numberString.isNullOrEmptyData()) {
                    val dialIntent = Intent(Intent.ACTION_DIAL)
                    dialIntent.data = Uri.parse("tel:${numberString}")
                    startActivity(dialIntent)
                }
            }
        }

        binding.directionsButton.setOnClickListener {
            getClosestMerchant()?.let {
                // Parts are joined with single spaces, so a null part would appear as the text
                // "null".
                val address = it.merchantLocation.address +
                        " " + it.merchantLocation.city +
                        " " + it.merchantLocation.state +
                        " " + it.merchantLocation.zipCode

                // Spaces are exempt from Uri.encode and then become "+", so "12 Main St" becomes
                // "12+Main+St", while other reserved characters such as "," are percent-encoded.
                val googleUrl =
                    "http://maps.google.com/maps?saddr=My+Location&daddr=${Uri.encode(address, " ").replace(" ", "+")}"

                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(googleUrl)))
            }
        }

        // A local copy lets the mutable property smart-cast to non-null.
        val merchantLocations = this.merchantLocations
        if (merchantLocations != null) {
            if (merchantLocations.isNotEmpty()) {
                // Same ordering as getClosestMerchant, so the labels and both buttons refer to the
                // same location; index 0 is safe after the isNotEmpty check.
                val sortedLocations = merchantLocations.sortedBy {
                    it.merchantLocation.distance
                }
                sortedLocations.let {
                    val merchantLocation = sortedLocations[0].merchantLocation
                    binding.addressLabel.text = merchantLocation.address
                    binding.cityStateLabel.text =
                        "${merchantLocation.city}, ${merchantLocation.state} ${merchantLocation.zipCode}"

                    binding.phoneLabel.text = merchantLocation.phoneNumber.toString()
                    binding.distanceLabel.text = merchantLocation.distance.toString()

                    // Here appRedemptionEnabled is a String, and only the exact text "false"
                    // appends the unavailable note. Any other value, including "False", adds
                    // nothing.
                    binding.instructionLabel.text = (
                        merchantLocation.merchantDesc + (
                                if (merchantLocation.appRedemptionEnabled != "false") "" else {
                                    "<br><br>Payment with miles is unavailable for this merchant."
                                }
                                )
                    ).fromHtml()

                    // If no MapFragment is found under R.id.map, the safe cast gives null and the
                    // map calls below are skipped, but the map container is still shown.
                    mapFragment =
                        childFragmentManager.findFragmentById(R.id.map)
                                as? MapFragment

                    mapFragment?.locations = (
                        listOf(
                            MapLocation(
                                latitude = merchantLocation.latitude.toDouble(),
                                longitude = merchantLocation.longitude.toDouble(),
                                iconResouce = R.drawable.map_pin_mpgc,
                                distance = merchantLocation.distance.toDouble()
                            )
                        )
                    )
                    mapFragment?.isScrollable = false
                    mapFragment?.isZoomable = false
                    // The fragment is passed as its own map-ready callback, after its locations
                    // and gesture flags have been set.
                    mapFragment?.getMapAsync(mapFragment!!)

                    binding.mapContainer.setVisible(true)
                }
            }
        } else {
            // Reached only when the list is null; an empty list fills no labels at all, not even
            // the description.
            getMerchantDetails?.let {
                binding.instructionLabel.text = (
                    it.merchantDesc + (
                            if (it.appRedemptionEnabled) "" else {
                                "<br><br>Payment with miles is unavailable for this merchant."
                            }
                            )
                ).fromHtml()
            }
        }

        // Runs on every path, so the spinner is hidden even when nothing was filled in.
        binding.spinner.setVisible(false)
    }
}
