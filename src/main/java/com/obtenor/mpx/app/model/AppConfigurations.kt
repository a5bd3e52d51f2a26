/*
 * App configuration made parcelable with Parcelize. The JSON key MPX2 maps to mpxV2, which is
 * required.
 */
package com.obtenor.mpx.app.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppConfigurations(
    val version: Int? = null,
    val type: String? = null,
    @SerializedName("MPX2") val mpxV2: MpxV2
) : Parcelable
