/*
 * Maps a compact JSON record with one-letter keys onto readable city fields, and makes it
 * Parcelable so it can travel in a Bundle.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Coordinates and hotel count stay strings as received, so callers must parse them before any
 * numeric use.
 */
@Parcelize
data class PPNCity(
    @SerializedName("i")
    val cityId: String,
    @SerializedName("n")
    val city: String,
    @SerializedName("s")
    val state: String,
    @SerializedName("c")
    val stateCode: String,
    @SerializedName("r")
    val hotelCount: String? = null,
    @SerializedName("t")
    val latitude: String,
    @SerializedName("g")
    val longitude: String

):Parcelable
