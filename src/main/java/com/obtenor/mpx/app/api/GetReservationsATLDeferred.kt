/*
 * Starts the reservations call wrapped in safeApiCall as a GlobalScope coroutine on DISPATCHER_IO
 * and returns the Deferred immediately. It is not cancelled with the caller's scope, and its
 * ApiResultV2 is read by awaiting.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.priceline.response.PPNGetReservationsATLResponse
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

internal fun getReservationsATLDeferred(request: MPAPIRequestV2): Deferred<ApiResultV2<PPNGetReservationsATLResponse>> {
    return GlobalScope.async(DISPATCHER_IO) {
        MileagePlusAPIV3.safeApiCall { getReservationsATLCall(request) }
    }
}
