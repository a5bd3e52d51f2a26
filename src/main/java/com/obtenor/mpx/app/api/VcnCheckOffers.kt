/*
 * Starts the vcnCheckOffers call for an already built request in GlobalScope on DISPATCHER_IO,
 * wrapped in safeApiCall. It returns the Deferred at once, and callers await it for the
 * ApiResultV2.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.visa.response.VCNCheckOffers
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

fun vcnCheckOffersDeferred(request: MPAPIRequestV2): Deferred<ApiResultV2<VCNCheckOffers>> = GlobalScope.async(DISPATCHER_IO) {
    MileagePlusAPIV3.safeApiCall { MileagePlusAPIV3.apiClient.vcnCheckOffers(request) }
}
