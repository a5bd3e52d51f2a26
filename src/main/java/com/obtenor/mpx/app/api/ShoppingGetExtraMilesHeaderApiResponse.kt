/*
 * Wraps one MPAPIRequestV2 in a callable that fetches the extra-miles header on DISPATCHER_IO when
 * invoked, passing the call through safeApiCall.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.shopping.response.GetExtraMilesHeader
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

internal class ShoppingGetExtraMilesHeaderApiResponse(private val request: MPAPIRequestV2) :
    () -> Deferred<ApiResultV2<GetExtraMilesHeader>> {
    /**
     * Each call starts a new GlobalScope coroutine and sends the request again, and nothing
     * cancels the coroutine for the caller.
     */
    override fun invoke() = GlobalScope.async(DISPATCHER_IO) {
        MileagePlusAPIV3.safeApiCall { MileagePlusAPIV3.apiClient.shoppingGetExtraMilesHeader(request) }
    }
}
