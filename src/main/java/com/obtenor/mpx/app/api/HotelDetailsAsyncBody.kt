/*
 * Runs one hotel details call through MileagePlusAPIV3.safeApiCall and returns its ApiResultV2 to
 * the coroutine that started it.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.priceline.response.PPNHotelDetailsResponse
import kotlin.jvm.internal.Ref

internal class HotelDetailsAsyncBody(private val request: Ref.ObjectRef<MPAPIRequestV2>) {

    suspend fun invoke(): ApiResultV2<PPNHotelDetailsResponse> {
        // Reads request.element only when this block runs.
        return MileagePlusAPIV3.safeApiCall { PpnHotelDetailsApiCall(request.element).invoke() }
    }
}
