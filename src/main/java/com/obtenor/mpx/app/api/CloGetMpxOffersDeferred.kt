/*
 * Starts cloGetMpxOffersApiResult in GlobalScope on the IO dispatcher and returns the Deferred
 * without waiting, so the caller awaits the wrapped offers result itself.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.model.api.clo_ual.response.CLOGetMpxOffersResponse
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

internal fun cloGetMpxOffersDeferred(
    requestBody: MPAPIRequestV2
): Deferred<ApiResultV2<CLOGetMpxOffersResponse>> {
    return GlobalScope.async(DISPATCHER_IO) {
        cloGetMpxOffersApiResult(requestBody)
    }
}
