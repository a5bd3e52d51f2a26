/*
 * Wraps the dining member-tier request in a factory lambda, so the request only starts when the
 * caller invokes it.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.rewardnetwork.RNGetMemberTier
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

fun diningGetMemberTierApiResponse(request: MPAPIRequestV2): () -> Deferred<ApiResultV2<RNGetMemberTier?>?> {
    // Each invocation launches a separate GlobalScope coroutine on DISPATCHER_IO, which is not
    // tied to any caller's lifecycle.
    return { GlobalScope.async(DISPATCHER_IO) { MileagePlusAPIV3.safeApiCall { MileagePlusAPIV3.apiClient.diningGetMemberTier(request) } } }
}
