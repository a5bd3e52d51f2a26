/*
 * Starts the enrolment call in GlobalScope on DISPATCHER_IO and returns the Deferred at once, so
 * callers await the result; the job is not bound to any caller's scope.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.visa.response.VCNEnroll
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

fun vcnEnrollAsync(request: MPAPIRequestV2): Deferred<ApiResultV2<VCNEnroll>> = GlobalScope.async(DISPATCHER_IO) {
    vcnEnrollSafeCall(request)
}
