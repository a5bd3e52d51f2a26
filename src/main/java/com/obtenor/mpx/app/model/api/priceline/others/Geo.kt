/*
 * Holds a latitude and longitude as strings, parcelable through @Parcelize and mapped to JSON by
 * Gson.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Geo(
    @SerializedName("latitude") var latitude: String? = null,
    @SerializedName("longitude") var longitude: String? = null
) : Parcelable
