/*
 * Wraps the enroll call as a function object: each invoke starts a new coroutine in GlobalScope on
 * DISPATCHER_IO and returns a Deferred holding the ApiResultV2. Because the coroutine runs in
 * GlobalScope, it is not a child of the caller's scope.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.model.api.button.ButtonEnrollResponse
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class ButtonEnrollApiResponse(private val request: MPAPIRequestV2) :
    () -> Deferred<ApiResultV2<ButtonEnrollResponse>> {
    override fun invoke(): Deferred<ApiResultV2<ButtonEnrollResponse>> =
        GlobalScope.async(DISPATCHER_IO) {
            ButtonEnrollApiResponseBlock(
                request
            ).invoke(this)
        }
}
