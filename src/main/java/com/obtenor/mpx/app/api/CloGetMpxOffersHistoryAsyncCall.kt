/*
 * Hands the offer history network call to MileagePlusAPIV3.safeApiCall, so callers get an
 * ApiResultV2 instead of a raw Retrofit Response.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.model.api.clo_ual.response.CLOGetMpxOffersHistoryResponse
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.cloGetMpxOffersHistoryAsyncCall(request: MPAPIRequestV2): ApiResultV2<CLOGetMpxOffersHistoryResponse> {
        return MileagePlusAPIV3.safeApiCall{
            cloGetMpxOffersHistoryApiCall(request)
        }
    }
