/*
 * Starts the reservation-details call wrapped in safeApiCall as a GlobalScope coroutine on
 * DISPATCHER_IO and returns the Deferred at once. It is not cancelled along with the caller's
 * scope, and its ApiResultV2 is read by awaiting.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.priceline.response.PPNGetReservationDetailsATLResponse
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

internal fun getReservationDetailsATLDeferred(request: MPAPIRequestV2): Deferred<ApiResultV2<PPNGetReservationDetailsATLResponse>> {
    return GlobalScope.async(DISPATCHER_IO) {
        MileagePlusAPIV3.safeApiCall { getReservationDetailsATLCall(request) }
    }
}
