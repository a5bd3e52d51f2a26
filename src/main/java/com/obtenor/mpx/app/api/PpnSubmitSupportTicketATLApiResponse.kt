/*
 * Wraps a Priceline support-ticket submission as a function object. Each invoke starts safeApiCall
 * on the IO dispatcher in GlobalScope and returns the Deferred result.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.priceline.response.PPNSubmitSupportTicketATLResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * The request is held in a Ref.ObjectRef, so whatever element it holds when invoke runs is the
 * request that gets sent.
 */
class PpnSubmitSupportTicketATLApiResponse(
    private val request: Ref.ObjectRef<MPAPIRequestV2>
) : () -> Deferred<ApiResultV2<PPNSubmitSupportTicketATLResponse>> {

    /**
     * Each call starts a new coroutine, so invoking twice submits twice.
     */
    override fun invoke(): Deferred<ApiResultV2<PPNSubmitSupportTicketATLResponse>> {
            return GlobalScope.async(DISPATCHER_IO) {
                return@async MileagePlusAPIV3.safeApiCall(apiCall = {
                    MileagePlusAPIV3.apiClient.ppnSubmitSupportTicketATL(
                        request = request.element
                    )
                })
            }
    }
}
