/*
 * Carries product, trip id and email strings mapped by Gson SerializedName keys. All three are
 * mutable, nullable and null by default.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Parent(
    @SerializedName("product")
    var product: String? = null,
    @SerializedName("tripid")
    var tripid: String? = null,
    @SerializedName("email")
    var email: String? = null
) : Parcelable
