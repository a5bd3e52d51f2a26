/*
 * Wraps a prebuilt profile-addresses request as a function value for callers that expect a
 * Deferred-producing lambda.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.GetProfileAddresses
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class ProfileAddressesApiCall(private val request: MPAPIRequestV2) :
    () -> Deferred<ApiResultV2<GetProfileAddresses>> {
    /**
     * Each call launches a separate GlobalScope coroutine on the IO dispatcher through
     * safeApiCall, so invoking twice sends two requests.
     */
    override fun invoke(): Deferred<ApiResultV2<GetProfileAddresses>> =
        GlobalScope.async(DISPATCHER_IO) {
            MileagePlusAPIV3.safeApiCall(
                apiCall = {
                    MileagePlusAPIV3.apiClient.getProfileAddresses(request)
                }
            )
        }
}
