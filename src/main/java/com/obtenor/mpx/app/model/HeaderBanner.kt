/*
 * Describes one banner as Gson-readable, Parcelable data. Only merchantId and categoryId use
 * snake_case JSON keys; every other property reads the key matching its own name. The image can
 * come from a drawable resource id or a URL.
 */
package com.obtenor.mpx.app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a banner built without some values leaves
 * those properties null.
 */
@Parcelize
data class HeaderBanner(
    val imageDrawable: Int? = null,
    val imageURL: String? = null,
    val program: String? = null,
    @SerializedName(value = "merchant_id")
    val merchantId: String? = null,
    @SerializedName(value = "category_id")
    val categoryId: String? = null,
    val externalURL: String? = null,
    val overlayURL: String? = null,
    val overlayText: String? = null,
    val overlayHeight: String? = null,
    val overlayEvent: String? = null,
    val bannerId: String? = null,
    val priority: Int? = null,
    val isAutoOverlay: Boolean? = null,
    val placement: String? = null,
    val placementParam: String? = null,
    val onClick: String? = null,
    val name: String? = null,
) : Parcelable
