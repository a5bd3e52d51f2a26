/*
 * Starts the offer history call in GlobalScope on DISPATCHER_IO and returns its Deferred without
 * suspending. Because it lives in GlobalScope, cancelling the coroutine that asked for it does not
 * cancel the job.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.model.api.clo_ual.response.CLOGetMpxOffersHistoryResponse
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

fun cloGetMpxOffersHistoryDeferred(request: MPAPIRequestV2): Deferred<ApiResultV2<CLOGetMpxOffersHistoryResponse>> {
        return GlobalScope.async(DISPATCHER_IO) {
            cloGetMpxOffersHistoryAsyncCall(request)
        }
    }
