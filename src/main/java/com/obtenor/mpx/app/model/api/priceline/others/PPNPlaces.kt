/*
 * Groups nullable lists of airports and cities, each null when not supplied.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PPNPlaces(
        val airports: List<PPNAirport>? = null,
        val cities: List<PPNCity>? = null
) :Parcelable
