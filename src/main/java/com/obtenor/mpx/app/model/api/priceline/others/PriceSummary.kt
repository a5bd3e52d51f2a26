package com.obtenor.mpx.app.model.api.priceline.others

import com.google.gson.annotations.SerializedName

/**
 * Holds the display currency, symbol and price that Gson maps from JSON. Unlike the prepaid and
 * postpaid blocks, it is not Parcelable.
 */
data class PriceSummary  constructor(

    @SerializedName("display_currency")	var displayCurrency	: String? = null,
    @SerializedName("display_symbol")	var displaySymbol	: String? = null,
    @SerializedName("display_price")	var displayPrice	: Double? = null

)
