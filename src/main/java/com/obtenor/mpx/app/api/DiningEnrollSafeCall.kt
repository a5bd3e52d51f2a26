/*
 * Runs diningEnrollCall inside safeApiCall, turning the Retrofit Response into an ApiResultV2 for
 * the deferred wrapper.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.model.api.dining.response.DiningEnroll
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2

internal suspend fun MileagePlusAPIV3.diningEnrollSafeCall(request: MPAPIRequestV2): ApiResultV2<DiningEnroll> {
    return safeApiCall { diningEnrollCall(request) }
}
