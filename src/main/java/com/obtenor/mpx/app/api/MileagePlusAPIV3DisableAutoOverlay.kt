/*
 * Passes a prebuilt request straight to the disableAutoOverlay client call through safeApiCall,
 * with no member check, logging or caching.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.model.api.atl.DisableAutoOverLayResponse
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2

suspend fun MileagePlusAPIV3.disableAutoOverlayApiResult(request:MPAPIRequestV2) : ApiResultV2<DisableAutoOverLayResponse> {
    return safeApiCall { apiClient.disableAutoOverlay(request) }
}
