/*
 * Holds a Gson-parsed hotel details response; each field maps to its @SerializedName key and stays
 * null when that key is absent.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import com.google.gson.annotations.SerializedName

data class GetHotelDetailsResults(
    @SerializedName("status")
    var status: String? = null,

    @SerializedName("status_code")
    var statusCode: Int? = null,

    @SerializedName("hotel_data")
    var hotelData: List<HotelData2>? = null,

    @SerializedName("time")
    var time: String? = null

)
