/*
 * Issues the raw getGiftCardStatus request on MileagePlusAPIV3.apiClient and returns the Retrofit
 * Response as is; GiftCardStatusAsync wraps it in safeApiCall.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.GetGiftCardStatus

import retrofit2.Response

internal class GiftCardStatusCall(
    private val request: MPAPIRequestV2
) {
    suspend operator fun invoke(): Response<GetGiftCardStatus> {
        return MileagePlusAPIV3.apiClient.getGiftCardStatus(request)
    }
}
