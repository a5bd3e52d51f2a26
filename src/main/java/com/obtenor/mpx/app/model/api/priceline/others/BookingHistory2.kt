/*
 * Gson reads the dotted key getHotelExpress.Book as one literal name; absent keys leave null.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import com.google.gson.annotations.SerializedName

data class BookingHistory2(

    @SerializedName("getHotelExpress.Book")
    var resultsWrapper: PPNBookingHistoryATLRawResultsWrapper? = null,
    @SerializedName("debug")
    var debug: Debug2? = null
)
