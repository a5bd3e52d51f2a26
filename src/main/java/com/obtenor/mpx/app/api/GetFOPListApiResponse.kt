/*
 * Each invoke starts a new async job in GlobalScope on DISPATCHER_IO that runs getFOPList through
 * MileagePlusAPIV3.safeApiCall and returns the Deferred; the job is not tied to the caller's
 * scope.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.GetFOPList

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class GetFOPListApiResponse(private val request: MPAPIRequestV2){
    operator fun invoke() : Deferred<ApiResultV2<GetFOPList>> =
        GlobalScope.async(DISPATCHER_IO) {
            MileagePlusAPIV3.safeApiCall { MileagePlusAPIV3.apiClient.getFOPList(request) }
        }

}
