/*
 * Sends the enroll request through the shared MileagePlusAPIV3 API client and returns the raw
 * Retrofit response, with no error handling at this level.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.model.api.button.ButtonEnrollResponse
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import retrofit2.Response

class ButtonEnrollApiCall(private val request: MPAPIRequestV2) {

    suspend operator fun invoke(): Response<ButtonEnrollResponse> {

        return MileagePlusAPIV3.apiClient.buttonEnroll(
            request
        )
    }
}
