/*
 * Sends the request body to the API client's cloGetMpxOffers endpoint and returns the raw Retrofit
 * response for safeApiCall.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.model.api.clo_ual.response.CLOGetMpxOffersResponse
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2

import retrofit2.Response

internal suspend fun cloGetMpxOffersCall(
    requestBody: MPAPIRequestV2
): Response<CLOGetMpxOffersResponse> {
    return MileagePlusAPIV3.apiClient.cloGetMpxOffers(requestBody)
}
