/*
 * Issues the raw getMerchantCategories request on MileagePlusAPIV3.apiClient and returns the
 * Retrofit Response, with no safeApiCall wrapping or dispatcher switch.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.GetMerchantCategories

import retrofit2.Response

internal class MerchantCategoriesCall(
    private val request: MPAPIRequestV2
) {
    suspend operator fun invoke(): Response<GetMerchantCategories> {
        return MileagePlusAPIV3.apiClient.getMerchantCategories(request)
    }
}
