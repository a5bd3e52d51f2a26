/*
 * Starts a booking call at once on DISPATCHER_IO in GlobalScope and returns its Deferred, so the
 * caller chooses when to await. safeApiCall wraps the client result as ApiResultV2.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.priceline.response.PPNBookResponse
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

fun ppnBookApiResponse(
    request:MPAPIRequestV2
): Deferred<ApiResultV2<PPNBookResponse>> {
    return GlobalScope.async(DISPATCHER_IO) {

        MileagePlusAPIV3.safeApiCall {
            MileagePlusAPIV3.apiClient.ppnBook(
                request
            )
        }
    }
}
