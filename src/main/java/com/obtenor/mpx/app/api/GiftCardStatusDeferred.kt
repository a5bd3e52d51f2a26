/*
 * Starts GiftCardStatusAsync in a new GlobalScope async job on DISPATCHER_IO and returns its
 * Deferred, which GetGiftCardStatusSuspend passes to apiInVoke; the job is not tied to the
 * caller's scope.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.GetGiftCardStatus

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

internal class GiftCardStatusDeferred(
    private val request: MPAPIRequestV2
) {
    operator fun invoke(): Deferred<ApiResultV2<GetGiftCardStatus>> =
        GlobalScope.async(DISPATCHER_IO) {
            GiftCardStatusAsync(request)()
        }
}
