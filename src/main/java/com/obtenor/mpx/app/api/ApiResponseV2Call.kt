/*
 * Sends the stored request to the ppnBookV2 endpoint of MileagePlusAPIV3.apiClient and returns the
 * raw Retrofit Response from a suspend invoke.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.priceline.response.PPNBookV2Response
import retrofit2.Response

class ApiResponseV2Call(private val request: MPAPIRequestV2) {
    suspend operator fun invoke(): Response<PPNBookV2Response> = MileagePlusAPIV3.apiClient.ppnBookV2(request)
}
