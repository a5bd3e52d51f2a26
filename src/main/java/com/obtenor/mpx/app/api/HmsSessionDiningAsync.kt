/*
 * Suspending wrapper that runs hmsSessionDiningService inside MileagePlusAPIV3.safeApiCall.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2

suspend fun hmsSessionDiningAsync(request: MPAPIRequestV2) =
    MileagePlusAPIV3.safeApiCall {
        hmsSessionDiningService(request)
    }
