/*
 * Wraps the special-banners safe call in a factory lambda that produces a Deferred result on
 * request.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.model.api.atl.GetSpecialBannersResponse
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

fun specialBannersAsync(request: MPAPIRequestV2): () -> Deferred<ApiResultV2<GetSpecialBannersResponse>> {
    // Each invocation of this lambda starts a fresh GlobalScope coroutine on DISPATCHER_IO, so
    // nothing runs until the lambda is called.
    return {
        GlobalScope.async(DISPATCHER_IO) {
            specialBannersSafeCall(request)
        }
    }
}
