/*
 * Builds one searchable list of cities and airports from cached place data and exposes the loading
 * state, the last query and the matching locations as LiveData. The init block starts the load,
 * retrying while the cache returns nothing. The UI then calls performSearch, which filters the
 * combined list by a case-insensitive substring match on each location's display name. isLoading
 * starts true and becomes false only once data has been found.
 */
package com.obtenor.mpx.app.viewmodel.ppn

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obtenor.mpx.app.enum_.PPNATLLocationType
import com.obtenor.mpx.app.extension.getCachedData
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.priceline.others.PPNAirport
import com.obtenor.mpx.app.model.api.priceline.others.PPNCity
import com.obtenor.mpx.app.model.api.priceline.response.GetPPNPlacesResponse
import com.obtenor.mpx.app.model.priceline.PPNATLLocation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PPNSearchViewModel : ViewModel() {

    private lateinit var ppnAirports: List<PPNAirport>
    private lateinit var ppnCities: List<PPNCity>
    /**
     * Rebuilt on each load attempt, with cities before airports, so search results list matching
     * cities first.
     */
    private lateinit var ppnLocations: MutableList<PPNATLLocation>

    /**
     * If every retry finds no cached data, this stays true.
     */
    private val _isLoading = MutableLiveData(true)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _searchString = MutableLiveData<String>()
    val searchString: LiveData<String> = _searchString

    private val _locations = MutableLiveData<List<PPNATLLocation>>()
    val locations: LiveData<List<PPNATLLocation>> = _locations

    init {
        // Retry up to 5 times, once a second, until the cached places data is available
        getPPNLocations(5)
    }

    private fun getPPNLocations(remainingRepeatCount: Int) {
        viewModelScope.launch {
            // Starts each attempt from an empty list so a retry never keeps stale or partial
            // entries.
            ppnLocations = mutableListOf()
            val ppnData = getCachedData(GetPPNPlacesResponse::class.java)
            if (ppnData != null) {
                ppnData.places?.cities?.let {
                    ppnCities = it
                    mplog("${ppnCities.size} cities")
                    ppnLocations = mutableListOf()
                    // Display names such as "Springfield, IL" come from the trimmed city name and
                    // the state code, and performSearch matches against this text.
                    ppnLocations += ppnCities.map { city ->
                        PPNATLLocation(
                            "${city.city.trim()}, ${city.stateCode}",
                            PPNATLLocationType.City,
                            city.cityId,
                            city.latitude,
                            city.longitude,
                            hotelCount = city.hotelCount
                        )
                    }
                }
                ppnData.places?.airports?.let {
                    ppnAirports = it
                    mplog("${ppnAirports.size} airports")
                    // Airport names such as "ABC - Name in ST" let a query match on the code, the
                    // airport name or the state.
                    ppnLocations += ppnAirports.map { airport ->
                        PPNATLLocation(
                            "${airport.airportCode} - ${airport.airport} in ${airport.stateCode}",
                            PPNATLLocationType.Airport,
                            latitude = airport.latitude,
                            longitude = airport.longitude,
                            rankScore = airport.rankScore,
                            airportCode = airport.airportCode
                        )
                    }
                }
                setIsLoading(false)
            } else if (remainingRepeatCount > 0)
            {
                // A starting count of 5 gives six reads in all, about a second apart.
                delay(1000)
                getPPNLocations(remainingRepeatCount - 1)
            }
        }
    }

    fun performSearch(query: String) {
        _locations.value =
        if (query.isEmpty()) {
            // An empty query clears the results instead of listing every location.
            listOf()
        } else {
            ppnLocations.filter {
                it.name.contains(query, ignoreCase = true)
            }
        }
        _searchString.value = query
    }

    fun setIsLoading(loading: Boolean) {
        _isLoading.value = loading
    }
}
