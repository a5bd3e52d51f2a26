/*
 * Returns a factory for the balance request without sending it; each invocation launches an async
 * DISPATCHER_IO coroutine that runs getBalance through safeApiCall and yields an ApiResultV2.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.GetBalance
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

fun getBalanceApiResponse(request: MPAPIRequestV2): () -> Deferred<ApiResultV2<GetBalance>> = {
    GlobalScope.async(DISPATCHER_IO) {
        MileagePlusAPIV3.safeApiCall {
            MileagePlusAPIV3.apiClient.getBalance(request)
        }
    }
}
