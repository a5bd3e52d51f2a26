/*
 * Sends the short-token check request through the shared apiClient and returns the Retrofit
 * Response unchanged. Status and body handling are left to the caller.
 */
package com.obtenor.mpx.app.model.api.mpx.response

import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.model.api.atl.CheckUserShortTokenResponse
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import retrofit2.Response

internal suspend fun checkUserShortTokenCall(request: MPAPIRequestV2): Response<CheckUserShortTokenResponse> {
    return MileagePlusAPIV3.apiClient.checkUserShortToken(request)
}
