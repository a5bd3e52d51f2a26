/*
 * Thin suspend wrapper that sends a reservations request through the shared apiClient and returns
 * the raw Retrofit Response.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.priceline.response.PPNGetReservationsATLResponse
import retrofit2.Response

internal suspend fun getReservationsATLCall(request: MPAPIRequestV2): Response<PPNGetReservationsATLResponse> {
    return MileagePlusAPIV3.apiClient.ppnGetReservationsATL(request)
}
