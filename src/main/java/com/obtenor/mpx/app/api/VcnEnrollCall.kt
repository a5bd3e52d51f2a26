/*
 * Sends the enrolment request straight through the API client and returns the raw Retrofit
 * Response without any error wrapping.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.visa.response.VCNEnroll
import retrofit2.Response

internal suspend fun vcnEnrollCall(request: MPAPIRequestV2): Response<VCNEnroll> {
    return MileagePlusAPIV3.apiClient.vcnEnroll(request)
}
