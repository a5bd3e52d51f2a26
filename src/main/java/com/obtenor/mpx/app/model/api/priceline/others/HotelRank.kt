/*
 * Gson-mapped ranking values for a hotel; each field is nullable and stays null when its JSON key
 * is missing.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import com.google.gson.annotations.SerializedName

data class HotelRank(
    @SerializedName("rank")
    var rank: Int? = null,
    @SerializedName("reviewed_hotel")
    var reviewedHotel: Int? = null,
    @SerializedName("hmi_score")
    var hmiScore: Double? = null,
    @SerializedName("rank_score")
    var rankScore: Double? = null
)
