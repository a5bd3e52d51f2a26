/*
 * Wraps the updateFOP client call in a function object; invoking it starts the request on the IO
 * dispatcher and returns its Deferred result.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.UpdateFOP
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

internal class UpdateFOPApiCall(private val request: MPAPIRequestV2) :()->
Deferred<ApiResultV2<UpdateFOP>> {
    override fun invoke(): Deferred<ApiResultV2<UpdateFOP>> {

        // Each invoke starts a new coroutine, so every call runs the request again.
        return  GlobalScope.async(context = DISPATCHER_IO) {
            MileagePlusAPIV3.safeApiCall { MileagePlusAPIV3.apiClient.updateFOP(request) }
    }

}
}
