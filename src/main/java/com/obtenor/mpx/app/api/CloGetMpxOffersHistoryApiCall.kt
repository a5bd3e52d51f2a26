/*
 * Sends a prepared request to the offer history endpoint through the shared apiClient and returns
 * the raw Retrofit Response without checking it.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.model.api.clo_ual.response.CLOGetMpxOffersHistoryResponse
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import retrofit2.Response

suspend fun cloGetMpxOffersHistoryApiCall(request: MPAPIRequestV2): Response<CLOGetMpxOffersHistoryResponse> {
        return MileagePlusAPIV3.apiClient.cloGetMpxOffersHistory(request)
    }
