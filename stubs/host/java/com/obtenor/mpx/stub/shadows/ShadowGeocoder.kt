// Stand-in for the device's geocoder under Robolectric, whose own shadow only answers per instance
// (the app makes a new Geocoder on each lookup): a point resolves to the nearest city of the
// stand-in's places (hotels.cities of backend/data.json, all in the United States) within
// CITY_RADIUS_METERS, else to no address, as the device's geocoder does far from any town.
package com.obtenor.mpx.stub.shadows

import android.location.Address
import android.location.Geocoder
import android.location.Location
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Locale
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(Geocoder::class)
class ShadowGeocoder {
    /**
     * Latitudes outside -90..90 are not rejected here, though Geocoder throws
     * IllegalArgumentException for them, and the instance's locale is ignored, as every address is
     * built with Locale.US.
     */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        cities.map { it to distanceMeters(latitude, longitude, it.get("t").asDouble, it.get("g").asDouble) }
            .filter { it.second <= CITY_RADIUS_METERS }
            .sortedBy { it.second }
            .take(maxResults)
            .map { (city, _) ->
                Address(Locale.US).apply {
                    locality = city.get("n").asString
                    adminArea = city.get("s").asString
                    countryCode = "US"
                    countryName = Locale.US.getDisplayCountry(Locale.US)
                    setLatitude(city.get("t").asDouble)
                    setLongitude(city.get("g").asDouble)
                }
            }

    private fun distanceMeters(lat1: Double, lon1: Double, lat2: Double, lon2: Double) =
        FloatArray(1).also { Location.distanceBetween(lat1, lon1, lat2, lon2, it) }[0]

    private companion object {
        const val CITY_RADIUS_METERS = 40_000f

        val cities: List<JsonObject> by lazy {
            val data = JsonParser.parseString(ShadowGeocoder::class.java.classLoader!!.getResource("backend/data.json")!!.readText())
            data.asJsonObject.getAsJsonObject("hotels").getAsJsonArray("cities").map { it.asJsonObject }
        }
    }
}
