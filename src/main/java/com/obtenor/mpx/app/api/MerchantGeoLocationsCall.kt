/*
 * Issues the raw Retrofit request for merchant geolocations through apiClient and returns the HTTP
 * Response as it comes back.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.GetMerchantGeoLocations

import retrofit2.Response

internal suspend fun MileagePlusAPIV3.merchantGeoLocationsCall(request: MPAPIRequestV2): Response<GetMerchantGeoLocations> =
    apiClient.getMerchantGeoLocations(request)
