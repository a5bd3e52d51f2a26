/*
 * Wraps LookUpApiCall in MileagePlusAPIV3.safeApiCall so that the lookup coroutine returns an
 * ApiResultV2 of PPNLookupResponse.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.priceline.response.PPNLookupResponse
import kotlin.jvm.internal.Ref

internal class LookUpAsyncBody(private val request: Ref.ObjectRef<MPAPIRequestV2>) {

    suspend fun invoke(): ApiResultV2<PPNLookupResponse> {
        // Passes the reference itself, and LookUpApiCall dereferences element.
        return MileagePlusAPIV3.safeApiCall { LookUpApiCall(request).invoke() }
    }
}
