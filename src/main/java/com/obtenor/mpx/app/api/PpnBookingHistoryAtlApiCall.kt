/*
 * Sends the request to the ppnGetBookingHistoryATL endpoint of apiClient and returns the unwrapped
 * Retrofit response for the safe-call layer.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.priceline.response.PPNBookingHistoryATLResponse
import retrofit2.Response

suspend fun ppnBookingHistoryAtlApiCall(
    request: MPAPIRequestV2
): Response<PPNBookingHistoryATLResponse> = MileagePlusAPIV3.apiClient.ppnGetBookingHistoryATL(request)
