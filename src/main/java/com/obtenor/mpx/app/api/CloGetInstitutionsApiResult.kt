/*
 * Runs the CLO user-institutions network call through MileagePlusAPIV3.safeApiCall and returns the
 * Retrofit response wrapped as an ApiResultV2.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.model.api.clo_ual.response.CLOGetUserInstitutionsResponse
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2

internal suspend fun cloGetInstitutionsApiResult(
    requestBody: MPAPIRequestV2
): ApiResultV2<CLOGetUserInstitutionsResponse> {
    return MileagePlusAPIV3.safeApiCall { cloGetInstitutionsCall(requestBody) }
}
