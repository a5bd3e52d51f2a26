/*
 * Gson fills each field of this Parcelable holder from the matching JSON key of a response
 * carrying status, status code, result, language and time.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Every property defaults to null, so a response missing any of these keys still maps, leaving
 * that field null.
 */
@Parcelize
data class PPNCancelResults(
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("status_code")
    var statusCode: Int? = null,
    @SerializedName("result")
    var result: PPNCancelResult? = null,
    @SerializedName("language")
    var language: String? = null,
    @SerializedName("time")
    var time: String? = null
) : Parcelable
