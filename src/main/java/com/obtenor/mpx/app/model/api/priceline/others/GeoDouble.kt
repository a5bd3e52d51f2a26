/*
 * Uses the same latitude and longitude keys as Geo but typed as Double, and both stay null when
 * absent.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class GeoDouble(@SerializedName("latitude") var latitude: Double? = null,
                     @SerializedName("longitude") var longitude: Double? = null) : Parcelable
