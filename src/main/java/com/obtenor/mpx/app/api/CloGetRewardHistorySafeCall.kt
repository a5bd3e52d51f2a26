package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.model.api.clo_ual.response.CLOGetRewardHistoryResponse
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import kotlinx.coroutines.CoroutineScope

/** Wraps the raw call in safeApiCall. */
internal suspend fun CoroutineScope.cloGetRewardHistorySafeCall(
    request: MPAPIRequestV2,
): ApiResultV2<CLOGetRewardHistoryResponse> =
    MileagePlusAPIV3.safeApiCall { cloGetRewardHistoryRequest(request) }
