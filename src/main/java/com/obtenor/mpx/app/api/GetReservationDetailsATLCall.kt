/*
 * Thin suspend wrapper that sends a reservation-details request through the shared apiClient and
 * returns the raw Retrofit Response.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.priceline.response.PPNGetReservationDetailsATLResponse
import retrofit2.Response

internal suspend fun getReservationDetailsATLCall(request: MPAPIRequestV2): Response<PPNGetReservationDetailsATLResponse> {
    return MileagePlusAPIV3.apiClient.ppnGetReservationDetailsATL(request)
}
