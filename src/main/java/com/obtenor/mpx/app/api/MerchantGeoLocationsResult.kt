/*
 * Runs the raw geolocation call inside safeApiCall, whose ApiResultV2 is the value that the async
 * wrapper's Deferred completes with.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.GetMerchantGeoLocations

internal suspend fun MileagePlusAPIV3.merchantGeoLocationsResult(request: MPAPIRequestV2): ApiResultV2<GetMerchantGeoLocations> =
    safeApiCall { merchantGeoLocationsCall(request) }
