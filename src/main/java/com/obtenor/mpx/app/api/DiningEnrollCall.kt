/*
 * Sends the dining enroll request through apiClient and returns the raw Retrofit Response holding
 * a DiningEnroll body.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.model.api.dining.response.DiningEnroll
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import retrofit2.Response

internal suspend fun MileagePlusAPIV3.diningEnrollCall(request: MPAPIRequestV2): Response<DiningEnroll> {
    return apiClient.diningEnroll(request)
}
