/*
 * Starts cloGetInstitutionsApiResult in GlobalScope on the IO dispatcher and returns its Deferred
 * at once; because it runs in GlobalScope, the call is not cancelled along with the caller's
 * coroutine.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.model.api.clo_ual.response.CLOGetUserInstitutionsResponse
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

internal fun cloGetInstitutionsDeferred(
    requestBody: MPAPIRequestV2
): Deferred<ApiResultV2<CLOGetUserInstitutionsResponse>> {
    return GlobalScope.async(DISPATCHER_IO) {
        cloGetInstitutionsApiResult(requestBody)
    }
}
