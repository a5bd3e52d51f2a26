/*
 * Runs vcnEnrollCall inside MileagePlusAPIV3.safeApiCall, turning its Retrofit Response into the
 * ApiResultV2 that vcnEnrollAsync delivers.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.visa.response.VCNEnroll

internal suspend fun vcnEnrollSafeCall(request: MPAPIRequestV2): ApiResultV2<VCNEnroll> {
    return MileagePlusAPIV3.safeApiCall { vcnEnrollCall(request) }
}
