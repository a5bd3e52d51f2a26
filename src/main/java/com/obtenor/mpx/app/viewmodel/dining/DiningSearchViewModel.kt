/*
 * Builds a searchable list of dining locations from cached place data and filters it as the user
 * types. Creating the ViewModel starts the load. The load reads the cached places response, turns
 * each city into a location and clears the loading flag, and while the cache is empty it tries
 * again after a one-second delay. performSearch filters the in-memory list and publishes both the
 * matches and the query, so it finds results only after the load has filled the list.
 */
package com.obtenor.mpx.app.viewmodel.dining

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obtenor.mpx.app.extension.getCachedData
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.priceline.others.PPNCity
import com.obtenor.mpx.app.model.api.priceline.response.GetPPNPlacesResponse
import com.obtenor.mpx.app.model.dining.DiningATLLocation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DiningSearchViewModel : ViewModel() {

    private lateinit var cities: List<PPNCity>
    private lateinit var diningLocations: MutableList<DiningATLLocation>

    private val _isLoading = MutableLiveData(true)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _searchString = MutableLiveData<String>()
    val searchString: LiveData<String> = _searchString

    private val _locations = MutableLiveData<List<DiningATLLocation>>()
    val locations: LiveData<List<DiningATLLocation>> = _locations

    init {
        // Starting at 5 allows up to six cache lookups about a second apart. If every lookup finds
        // nothing, isLoading stays true.
        getPPNLocations(5)
    }

    // Retries once a second until the cached places are available
    private fun getPPNLocations(retriesLeft: Int) {

        viewModelScope.launch {

            // Gives the lateinit list a value before the lookup, so a search made after this point
            // filters an empty list until loading finishes.
            diningLocations = mutableListOf()
            getCachedData(GetPPNPlacesResponse::class.java)?.also {

                it.places?.cities?.also {
                    cities = it
                    mplog("${cities.size} cities")

                    diningLocations = mutableListOf()
                    diningLocations.addAll(cities.map {
                        // Each city becomes a location labelled with its trimmed name and state
                        // code, so " Austin " with "TX" gives "Austin, TX", along with its id and
                        // coordinates.
                        DiningATLLocation(
                            "${it.city.trim()}, ${it.stateCode}",
                            it.cityId,
                            it.latitude,
                            it.longitude
                        )
                    })

                }

                // Runs whenever a cached response exists, even one without cities, in which case
                // the list stays empty.
                setIsLoading(false)

            } ?: run {

                if (retriesLeft > 0) {
                    delay(1000)
                    // Each retry launches a new coroutine with one fewer retry left.
                    getPPNLocations(retriesLeft - 1)
                }
            }

        }

    }

    fun setIsLoading(loading: Boolean) {
        _isLoading.value = loading
    }

    fun performSearch(query: String) {
        // An empty query clears the results rather than listing every location.
        if (query.isEmpty()) {
            _locations.value = emptyList()
        } else {
            _locations.value = diningLocations.filter {
                // The match is a case-insensitive substring test on each location's name.
                it.name.contains(query, true)
            }
        }
        _searchString.value = query
    }

}
