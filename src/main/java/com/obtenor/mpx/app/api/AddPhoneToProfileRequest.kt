/*
 * Forwards a built request to apiClient.addPhoneToProfile and returns the raw Retrofit Response,
 * with no error wrapping.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.AddPhoneToProfile
import retrofit2.Response

suspend fun MileagePlusAPIV3.addPhoneToProfileRequest(
    request: MPAPIRequestV2,
): Response<AddPhoneToProfile> {
    return apiClient.addPhoneToProfile(request)
}
