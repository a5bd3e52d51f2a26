/*
 * Sends a prepared properties request to the client's getProperties call through safeApiCall and
 * returns that result directly, with no logging or caching.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.shopping.response.GetPropertiesResponse

suspend fun MileagePlusAPIV3.getPropertiesApiResponse(request: MPAPIRequestV2): ApiResultV2<GetPropertiesResponse> {
    return safeApiCall { apiClient.getProperties(request) }
}
