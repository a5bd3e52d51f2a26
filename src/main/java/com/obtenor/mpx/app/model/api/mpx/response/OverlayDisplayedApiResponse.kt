/*
 * Wraps a prebuilt MPAPIRequestV2 in a function object. Each call to invoke starts the
 * overlayDisplayed client call in GlobalScope on DISPATCHER_IO and returns its Deferred. Because
 * it implements () -> Deferred, it can be passed wherever such a response function is expected.
 */
package com.obtenor.mpx.app.model.api.mpx.response

import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.model.api.atl.OverlayDisplayedResponse
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

internal class OverlayDisplayedApiResponse(
    private val request: MPAPIRequestV2
) : () -> Deferred<ApiResultV2<OverlayDisplayedResponse>> {
    override fun invoke(): Deferred<ApiResultV2<OverlayDisplayedResponse>> {
        return GlobalScope.async(DISPATCHER_IO) {
            MileagePlusAPIV3.safeApiCall { MileagePlusAPIV3.apiClient.overlayDisplayed(request) }
        }
    }
}
