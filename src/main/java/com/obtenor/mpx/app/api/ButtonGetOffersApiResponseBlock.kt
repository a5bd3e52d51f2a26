/*
 * Runs the get-offers call through MileagePlusAPIV3.safeApiCall. It passes
 * ButtonGetOffersApiCall's invoke as a function reference, so the shared helper makes the request
 * and returns the outcome as an ApiResultV2.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.model.ButtonGetOffersResponse
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import kotlinx.coroutines.CoroutineScope

class ButtonGetOffersApiResponseBlock(private val request: MPAPIRequestV2) {

    suspend operator fun invoke(scope: CoroutineScope): ApiResultV2<ButtonGetOffersResponse> {
        return MileagePlusAPIV3.safeApiCall(apiCall =
            ButtonGetOffersApiCall(
                request
            )::invoke
        )
    }
}
