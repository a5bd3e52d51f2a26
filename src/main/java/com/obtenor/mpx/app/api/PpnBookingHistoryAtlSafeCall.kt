/*
 * Wraps ppnBookingHistoryAtlApiCall in MileagePlusAPIV3.safeApiCall, so the booking-history
 * response reaches the async wrapper as an ApiResultV2 rather than a raw Response.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.priceline.response.PPNBookingHistoryATLResponse

// suspend function for safe-call
suspend fun ppnBookingHistoryAtlSafeCall(
    request: MPAPIRequestV2
): ApiResultV2<PPNBookingHistoryATLResponse> {
    return MileagePlusAPIV3.safeApiCall {
        ppnBookingHistoryAtlApiCall(request)
    }
}
