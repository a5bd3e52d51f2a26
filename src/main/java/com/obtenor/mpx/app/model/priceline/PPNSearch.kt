/*
 * Parcelable search criteria: a location, room and guest counts, check-in and check-out as
 * strings, and a deep-link type that defaults to AutoFill.
 */
package com.obtenor.mpx.app.model.priceline

import android.os.Parcelable
import com.obtenor.mpx.app.enum_.PPNDeepLinkSearchType
import kotlinx.parcelize.Parcelize

@Parcelize
data class PPNSearch(
    val location: PPNATLLocation,
    val numRooms: Int,
    val numGuests: Int,
    val checkIn: String,
    val checkOut: String,
    val deeplinkType: PPNDeepLinkSearchType = PPNDeepLinkSearchType.AutoFill
) : Parcelable
