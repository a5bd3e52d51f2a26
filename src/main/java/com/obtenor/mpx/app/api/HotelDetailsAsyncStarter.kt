/*
 * Starts the hotel details call as a Deferred on the DISPATCHER_IO dispatcher and hands the shared
 * request reference to HotelDetailsAsyncBody.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.priceline.response.PPNHotelDetailsResponse
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlin.jvm.internal.Ref

internal class HotelDetailsAsyncStarter(private val request: Ref.ObjectRef<MPAPIRequestV2>) {
    operator fun invoke(): Deferred<ApiResultV2<PPNHotelDetailsResponse>> {
        // GlobalScope.async starts the work at once and is not cancelled along with the caller.
        // The result is only available by awaiting the Deferred.
        return GlobalScope.async(DISPATCHER_IO) {
            HotelDetailsAsyncBody(request).invoke()
        }
    }
}
