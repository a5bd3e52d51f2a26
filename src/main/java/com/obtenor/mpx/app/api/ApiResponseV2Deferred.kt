/*
 * Starts ApiResponseV2Async in GlobalScope on DISPATCHER_IO and returns its Deferred at once, so a
 * caller that cannot suspend gets the ApiResultV2 later by awaiting it.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.priceline.response.PPNBookV2Response
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class ApiResponseV2Deferred(private val request: MPAPIRequestV2) {
    operator fun invoke(): Deferred<ApiResultV2<PPNBookV2Response>> =
        GlobalScope.async(DISPATCHER_IO) { ApiResponseV2Async(request).invoke() }
}
