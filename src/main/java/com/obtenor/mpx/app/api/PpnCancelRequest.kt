/*
 * Sends a prebuilt cancel request through the shared client and returns the raw Retrofit response,
 * with no credential check, caching or error lifting.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.priceline.response.PPNCancelResponse
import retrofit2.Response

internal suspend fun ppnCancelRequest(request: MPAPIRequestV2): Response<PPNCancelResponse> {
    return MileagePlusAPIV3.apiClient.ppnCancel(request)
}
