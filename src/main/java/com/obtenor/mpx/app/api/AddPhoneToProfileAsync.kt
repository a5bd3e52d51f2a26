/*
 * Runs addPhoneToProfileRequest inside safeApiCall, which gives the ApiResultV2 that the Deferred
 * wrapper returns.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2

suspend fun AddPhoneToProfileAsync(
    request: MPAPIRequestV2,
) = MileagePlusAPIV3.safeApiCall {
    MileagePlusAPIV3.addPhoneToProfileRequest(request)
}
