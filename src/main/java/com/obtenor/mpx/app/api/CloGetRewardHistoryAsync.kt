package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.model.api.clo_ual.response.CLOGetRewardHistoryResponse
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/** Dispatches off the Main thread. */
internal fun cloGetRewardHistoryAsync(
    request: MPAPIRequestV2,
): Deferred<ApiResultV2<CLOGetRewardHistoryResponse>> =
    GlobalScope.async(DISPATCHER_IO) { cloGetRewardHistorySafeCall(request) }
