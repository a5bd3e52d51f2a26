/*
 * Passes a prepared request straight to the shared API client's special-banners call and returns
 * the raw Retrofit response unchanged.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.model.api.atl.GetSpecialBannersResponse
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import retrofit2.Response

suspend fun fetchSpecialBanners(apiRequest: MPAPIRequestV2): Response<GetSpecialBannersResponse> {
    return MileagePlusAPIV3.apiClient.getSpecialBanners(apiRequest)
}
