/*
 * Runs the nearby-dining request through safeApiCall and returns its ApiResultV2 directly, without
 * logging or calling apiInVoke.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.model.api.dining.response.DiningNearby
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2

suspend fun diningGetNearbyApiResponse(request: MPAPIRequestV2): ApiResultV2<DiningNearby> =
    MileagePlusAPIV3.safeApiCall {
        MileagePlusAPIV3.apiClient.diningGetNearby(request)
    }
