/*
 * Sends a profile request straight to the API client and returns the raw Retrofit response, with
 * no caching or error wrapping.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.GetProfileV2
import retrofit2.Response

suspend fun profileV2Response(request: MPAPIRequestV2): Response<GetProfileV2> {
    return MileagePlusAPIV3.apiClient.getProfileV2(request)
}
