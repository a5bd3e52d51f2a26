/*
 * Starts the unregister-offer call in GlobalScope on the IO dispatcher and returns its Deferred;
 * the caller supplies the fully built request and must await the result.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.model.api.clo_ual.response.CLOUnregisterMpxOfferResponse
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

fun cloUnregisterMpxOffer(request: MPAPIRequestV2): Deferred<ApiResultV2<CLOUnregisterMpxOfferResponse>> =
    GlobalScope.async(DISPATCHER_IO) {
    MileagePlusAPIV3.safeApiCall { MileagePlusAPIV3.apiClient.cloUnregisterMpxOffer(request) }
}
