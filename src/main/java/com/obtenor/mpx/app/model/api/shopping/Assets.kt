/*
 * Holds the display texts and image values for a shopping item, parcelable so it can be passed
 * between Android components.
 */
package com.obtenor.mpx.app.model.api.shopping

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Gson fills w420h295 from the JSON key "_420x295" and w88h31 from "_88x31", because those key
 * names cannot be used as Kotlin property names.
 */
@Parcelize
data class Assets(
        val text: String? = null,
        val shortSummaryText: String? = null,
        val callToActionText: String? = null,
        val rolloverCopy: String? = null,
        val imageAlternateText: String? = null,
        @SerializedName("_420x295") val w420h295: String? = null,
        @SerializedName("_88x31") val w88h31: String? = null
) : Parcelable
