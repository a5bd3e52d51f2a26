/*
 * Starts the user data update on the IO dispatcher in GlobalScope and returns the Deferred at once
 * for the caller to await, passing the request through unchanged and yielding the safeApiCall
 * result as an ApiResultV2.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.model.api.atl.UserDataResponse
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

fun MileagePlusAPIV3.updateUserDataAsync(request: MPAPIRequestV2): Deferred<ApiResultV2<UserDataResponse>> {
    return GlobalScope.async(DISPATCHER_IO) {
        safeApiCall {
            apiClient.updateUserData(request)
        }
    }
}
