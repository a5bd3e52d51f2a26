/*
 * Thin wrapper that passes geo-location requests to the V3 Retrofit service and returns the raw
 * Response, so callers check its status and body themselves.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.GetMerchantGeoLocations

import retrofit2.Response

class MPXV3ApiClient(private val apiService: MileagePlusApiInterfaceV3) {
    suspend fun getMerchantGeoLocations(request: MPAPIRequestV2): Response<GetMerchantGeoLocations> = apiService.getMerchantGeoLocations(request)
}
