/*
 * Holds the reply listing basic menu items for a revenue center, with the same session, status and
 * error fields as the detailed-item reply.
 */
package com.obtenor.mpx.app.model.api.hms

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * When the Items key is absent, items is null rather than an empty list, so callers must handle
 * both.
 */
@Parcelize
data class MenuItemsBasicsByRevenueCenterResponse(
    @SerializedName("Items")
    val items: List<MenuItemBasics>?,
    @SerializedName("SessionID")
    val sessionID: String?,
    @SerializedName("ActivityID")
    val activityID: String?,
    @SerializedName("ClientID")
    val clientID: String?,
    @SerializedName("DeviceID")
    val deviceID: String?,
    @SerializedName("Status")
    val status: String?,
    @SerializedName("Label")
    val label: String?,
    @SerializedName("Context")
    val context: ErrorContext?,
    val exception: ATLException?
) : Parcelable
