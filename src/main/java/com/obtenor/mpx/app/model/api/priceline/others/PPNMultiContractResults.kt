/*
 * Models a multi-contract response as Gson reads it: input data, hotel entries, tax and fee texts,
 * allowed cards and countries and selective options, each under its snake_case key.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import com.google.gson.annotations.SerializedName

/**
 * Unlike the lookup results this class is not Parcelable, so it cannot go into a Bundle or Intent
 * as it stands; every field defaults to null.
 */
data class PPNMultiContractResults(
    @SerializedName("status")
    var status: String? = null,

    @SerializedName("status_code")
    var statusCode: Int? = null,

    @SerializedName("input_data")
    var inputData: InputData? = null,

    @SerializedName("hotel_data")
    var hotelData: List<HotelData>? = null,

    @SerializedName("taxes_and_fees")
    var taxesAndFees: List<String>? = null,

    @SerializedName("allowed_cards_data")
    var allowedCardsData: List<AllowedCardsData>? = null,

    @SerializedName("allowed_countries_data")
    var allowedCountriesData: List<AllowedCountriesData>? = null,

    @SerializedName("selective_options")
    var selectiveOptions: SelectiveOptions? = null,

    @SerializedName("language")
    var language: String? = null,

    @SerializedName("time")
    var time: String? = null
)
