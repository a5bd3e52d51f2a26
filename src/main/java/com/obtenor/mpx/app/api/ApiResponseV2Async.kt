/*
 * Wraps one ppnBookV2 call, made through a new ApiResponseV2Call, in MileagePlusAPIV3.safeApiCall
 * so the suspend invoke returns an ApiResultV2.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.priceline.response.PPNBookV2Response

class ApiResponseV2Async(private val request: MPAPIRequestV2) {
    suspend operator fun invoke(): ApiResultV2<PPNBookV2Response> =
        MileagePlusAPIV3.safeApiCall { ApiResponseV2Call(request).invoke() }
}
