/*
 * Wraps the addFOP client call as a zero-argument function whose result is a Deferred, so it can
 * be passed where a call factory is expected.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.AddFOP
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

private class AddFOPDeferred(private val request: MPAPIRequestV2) : Function0<Deferred<ApiResultV2<AddFOP>>> {
    /**
     * Each invocation starts a new coroutine and request; errors are wrapped by safeApiCall.
     */
    override fun invoke(): Deferred<ApiResultV2<AddFOP>> = GlobalScope.async(DISPATCHER_IO) {
        MileagePlusAPIV3.safeApiCall { MileagePlusAPIV3.apiClient.addFOP(request = request) }
    }
}
