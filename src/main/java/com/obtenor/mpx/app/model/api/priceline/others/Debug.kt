/*
 * Gson fills these price and reward figures from the snake_case JSON keys named in SerializedName.
 * Any key missing from the payload leaves its field null.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin gives a no-argument constructor that Gson can call.
 */
data class Debug(
    @SerializedName("atl_total_stay_price")
    var atlTotalStayPrice: Double? = null,
    @SerializedName("atl_cc_fee")
    var atlCcFee: Double? = null,
    @SerializedName("priceline_cc_fee")
    var pricelineCcFee: Double? = null,
    @SerializedName("atl_total_cost")
    var atlTotalCost: Double? = null,
    @SerializedName("atl_profit")
    var atlProfit: Double? = null,
    @SerializedName("reward_dollar")
    var rewardDollar: Double? = null,
    @SerializedName("reward_miles")
    var rewardMiles: Int? = null
)
