/*
 * Sends the request body to the API client's cloGetUserInstitutions endpoint and returns the raw
 * Retrofit response for safeApiCall to wrap.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.model.api.clo_ual.response.CLOGetUserInstitutionsResponse
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2

import retrofit2.Response

internal suspend fun cloGetInstitutionsCall(
    requestBody: MPAPIRequestV2
): Response<CLOGetUserInstitutionsResponse> {
    return MileagePlusAPIV3.apiClient.cloGetUserInstitutions(requestBody)
}
