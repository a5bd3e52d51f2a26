/*
 * Gson target for a booking-history reply whose booking_history array is decoded as
 * PPNBookResponse items. The secondary constructor instead wraps a service error.
 */
package com.obtenor.mpx.app.model.api.priceline.response

import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class PPNBookingHistoryATLRawResponse(
        @SerializedName("booking_history")
        var bookingHistory: List<PPNBookResponse>? = null
) : MPAPIResponse() {

    // Exception
    constructor(exception: MPAPIServiceException): this() {
        setException(exception)
    }
}
