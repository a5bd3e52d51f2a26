/*
 * Holds the parsed reply to a card unenroll request, with SerializedName mapping snake_case JSON
 * keys onto the camelCase fields and Parcelize letting it pass between Android components.
 */
package com.obtenor.mpx.app.model.api.visa.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.visa.Offers
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, such as isUnenrolled 0, result "none" and offers null, so the
 * class can be built without every value.
 */
@Parcelize
data class VCNUnenroll (

	@SerializedName("is_unenrolled") val isUnenrolled : Int = 0,

    val result : String = "none",

	val message : String = "",

	@SerializedName("card_last_four") val cardLastFour : String = "",

	@SerializedName("tp_sid") val tpSid : String = "",

	@SerializedName("card_id") val cardId : String = "",

	val offers : Offers? = null

): MPAPIResponse(), Parcelable
