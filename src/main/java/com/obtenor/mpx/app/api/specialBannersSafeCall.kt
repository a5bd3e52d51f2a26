/*
 * Sends the special-banners request through the shared API client inside
 * MileagePlusAPIV3.safeApiCall, yielding the ApiResultV2 that specialBannersAsync's coroutine
 * returns.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.model.api.atl.GetSpecialBannersResponse
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2

suspend fun specialBannersSafeCall(request: MPAPIRequestV2): ApiResultV2<GetSpecialBannersResponse> {
    return MileagePlusAPIV3.safeApiCall { MileagePlusAPIV3.apiClient.getSpecialBanners(request) }
}
