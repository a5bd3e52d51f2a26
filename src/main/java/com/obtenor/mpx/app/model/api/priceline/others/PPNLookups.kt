/*
 * Parcelable holder for amenity lookup data; its one property carries no serialized-name
 * annotation.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PPNLookups(
    val amenities: PPNTopAmenities? = null
) : Parcelable
