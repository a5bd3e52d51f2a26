/*
 * Makes the raw Retrofit request through the shared apiClient. checkOfferEligibilityResult wraps
 * the returned Response in safeApiCall.
 */
package com.obtenor.mpx.app.model.api.mpx.response

import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.CheckOfferEligibility
import retrofit2.Response

internal suspend fun checkOfferEligibilityCall(request: MPAPIRequestV2): Response<CheckOfferEligibility> {
    return MileagePlusAPIV3.apiClient.checkOfferEligibility(request)
}
