/*
 * Holds a low-rate price that Gson fills from snake_case JSON keys, pairing a source currency,
 * symbol and integer price with their display counterparts; any key missing from the JSON stays
 * null.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import com.google.gson.annotations.SerializedName

data class StaticLowRate (
    @SerializedName("source_currency")
    var sourceCurrency: String?      =  null,
    @SerializedName("source_symbol")
    var sourceSymbol: String?       =   null,
    @SerializedName("source_price")
    var sourcePrice: Int?  = null,


    @SerializedName("display_currency")
    var displayCurrency: String?      =  null,
    @SerializedName("display_symbol")
    var displaySymbol: String?       =   null,
    @SerializedName("display_price")
    var displayPrice: Int?  = null
)
