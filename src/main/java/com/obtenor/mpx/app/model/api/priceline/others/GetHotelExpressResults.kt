/*
 * Holds a Gson-parsed hotel express response; a missing JSON key leaves its field null.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import com.google.gson.annotations.SerializedName

/**
 * Uses HotelData for hotel_data where the details response uses HotelData2, and types time as
 * Double rather than String.
 */
data class GetHotelExpressResults(
    @SerializedName("status")
    var status: String? = null,

    @SerializedName("status_code")
    var statusCode: Int? = null,

    @SerializedName("results_data")
    var resultsData: ResultsData? = null,

    @SerializedName("sort_data")
    var sortData: SortData? = null,

    @SerializedName("hotel_data")
    var hotelData: List<HotelData>? = null,

    @SerializedName("language")
    var language: String? = null,

    @SerializedName("time")
    var time: Double? = null
)
