/*
 * Launches diningGetCardsSafeCall asynchronously in GlobalScope on DISPATCHER_IO and returns the
 * Deferred, so callers can start it now and await it later, independent of their own scope.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.model.api.dining.response.DiningGetCards
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

internal fun MileagePlusAPIV3.diningGetCardsDeferred(request: MPAPIRequestV2): Deferred<ApiResultV2<DiningGetCards>> {
    return GlobalScope.async(DISPATCHER_IO) {
        diningGetCardsSafeCall(request)
    }
}
