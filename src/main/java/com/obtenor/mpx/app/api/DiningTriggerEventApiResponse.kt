/*
 * Wraps the Dining trackMPD client call in a Deferred that runs on DISPATCHER_IO through
 * safeApiCall2, reading the request from a Ref holder.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.model.api.dining.response.DiningTrackMPDResponse
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class DiningTriggerEventApiResponse(
    private val request: Ref.ObjectRef<MPAPIRequestV2>
) {
    /**
     * Each call starts a new GlobalScope coroutine right away, because async uses its default
     * start, so two calls send two requests.
     */
    operator fun invoke(): Deferred<ApiResultV2<DiningTrackMPDResponse>> {
        return GlobalScope.async(DISPATCHER_IO) {
            MileagePlusAPIV3.safeApiCall2 {
                MileagePlusAPIV3.apiClient.diningTrackMPD(request.element)
            }
        }
    }
}

/** The call diningTriggerEvent hands to apiInVoke, for the request it has built. */
internal fun trackMpdApiResponse(request: MPAPIRequestV2) =
    DiningTriggerEventApiResponse(Ref.ObjectRef<MPAPIRequestV2>().apply { element = request })()
