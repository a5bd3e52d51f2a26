/*
 * Issues the raw Retrofit request for merchants by category through apiClient and returns the HTTP
 * Response as it comes back.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.GetMerchantsByCategory

import retrofit2.Response

internal suspend fun MileagePlusAPIV3.merchantsByCategoryCall(request: MPAPIRequestV2): Response<GetMerchantsByCategory> =
    apiClient.getMerchantsByCategory(request)
