/*
 * Maps an availability search response: status fields, results and sort metadata, a list of hotel
 * entries, and the language.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import com.google.gson.annotations.SerializedName

/**
 * Time is read as a Double here, unlike the String time in the autosuggest response.
 */
data class PPNAvailabilityResults(
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("status_code")
    var statusCode: Int? = null,
    @SerializedName("results_data")
    var resultsData: ResultsData? = null,
    @SerializedName("sort_data")
    var sortData: SortData? = null,
    @SerializedName("hotel_data")
    var hotelData: List<HotelData3>? = null,
    @SerializedName("language")
    var language: String? = null,
    @SerializedName("time")
    var time: Double? = null
)
