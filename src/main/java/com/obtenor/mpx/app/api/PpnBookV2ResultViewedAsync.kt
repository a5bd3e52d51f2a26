/*
 * Starts ppnBookV2ResultViewedSafeCall in a coroutine and returns the Deferred right away, so the
 * caller awaits the ApiResultV2 when it needs it.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.priceline.response.PPNBookV2ResultViewedResponse
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

// coroutine-call for async-await
fun ppnBookV2ResultViewedAsync(
    request: MPAPIRequestV2
): Deferred<ApiResultV2<PPNBookV2ResultViewedResponse>> {
    // GlobalScope ties the job to no caller scope, so cancelling the caller does not cancel the
    // request, and DISPATCHER_IO runs it off the calling coroutine's dispatcher.
    return GlobalScope.async(DISPATCHER_IO) {
        ppnBookV2ResultViewedSafeCall(request)
    }
}
