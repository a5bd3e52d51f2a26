package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.model.api.clo_ual.response.CLOGetRewardHistoryResponse
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import retrofit2.Response

/** Raw Retrofit call for the reward history. */
internal suspend fun cloGetRewardHistoryRequest(
    request: MPAPIRequestV2,
): Response<CLOGetRewardHistoryResponse> =
    MileagePlusAPIV3.apiClient.cloGetRewardHistory(request)
