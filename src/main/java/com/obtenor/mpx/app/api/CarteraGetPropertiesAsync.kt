/*
 * Gives callers a Deferred for the Cartera properties call, so they decide when to await the
 * ApiResultV2.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.model.api.cartera.responses.CarteraGetPropertiesResponse
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

// Starts the Cartera properties request on the IO dispatcher, wrapped by safeApiCall
fun carteraGetPropertiesAsync(
    mpAPIRequest: MPAPIRequestV2,
): Deferred<ApiResultV2<CarteraGetPropertiesResponse>> {
    // GlobalScope ties the job to no caller scope, so it keeps running even if the awaiting
    // coroutine is cancelled.
    return GlobalScope.async(DISPATCHER_IO) {
        MileagePlusAPIV3.safeApiCall {
            MileagePlusAPIV3.apiClient.carteraGetProperties(mpAPIRequest)
        }
    }
}
