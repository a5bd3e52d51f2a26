/*
 * A callable that apiInVoke uses to start the add-phone request. Each invoke launches a new async
 * job on the IO dispatcher, so invoking it twice sends the request twice.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.AddPhoneToProfile
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * Holds the request that was already built, and reuses it unchanged on every invoke.
 */
class AddPhoneToProfileDeferred(
    private val request: MPAPIRequestV2,
) : () -> Deferred<ApiResultV2<AddPhoneToProfile>> {
    override fun invoke(): Deferred<ApiResultV2<AddPhoneToProfile>> {
        return GlobalScope.async(DISPATCHER_IO) {
            AddPhoneToProfileAsync(
                request,
            )
        }
    }
}
