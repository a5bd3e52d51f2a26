/*
 * Gson target for a booking-history reply whose booking_history array is decoded as BookingHistory
 * items. The secondary constructor yields an empty response carrying a service error.
 */
package com.obtenor.mpx.app.model.api.priceline.response

import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.priceline.others.BookingHistory

data class PPNBookingHistoryATLResponse(
        @SerializedName("booking_history")
        var bookingHistory: List<BookingHistory>? = null
) : MPAPIResponse() {

    // Exception
    constructor(exception: MPAPIServiceException): this() {
        setException(exception)
    }
}
