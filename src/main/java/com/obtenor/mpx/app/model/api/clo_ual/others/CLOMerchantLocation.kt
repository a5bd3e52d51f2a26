/*
 * Holds one merchant's location as read by Gson from the JSON keys named in the annotations. It is
 * Parcelable, so it can be passed between Android components.
 */
package com.obtenor.mpx.app.model.api.clo_ual.others

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is a nullable String that defaults to null, so a key missing from the JSON leaves
 * null. Latitude and Longitude must be parsed before any numeric use.
 */
@Parcelize
data class CLOMerchantLocation(
    @SerializedName("MerchantName") var MerchantName: String? = null,
    @SerializedName("Address") var Address: String? = null,
    @SerializedName("City") var City: String? = null,
    @SerializedName("Latitude") var Latitude: String? = null,
    @SerializedName("Longitude") var Longitude: String? = null,
    @SerializedName("PostalCode") var PostalCode: String? = null,
    @SerializedName("State") var State: String? = null,
) : Parcelable
