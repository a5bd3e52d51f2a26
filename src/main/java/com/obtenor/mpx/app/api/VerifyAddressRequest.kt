/*
 * Sends the given parameters as query items on an authenticated GET address check through the API
 * proxy, and returns the result with any error from the response body copied onto it.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.VerifyAddress

internal suspend fun requestVerifyAddress(params: Map<String, Any>): APIResponse<VerifyAddress> {

    mplog("verifyAddrress: params: "+params)

    return MPAPIRequest("verifyAddress", "GET", authenticated = true).apply {
        addExtraURLQueryItems(params)
    }.let { request ->
            MileagePlusAPI.apiProxyAsync("verifyAddress", request, VerifyAddress::class.java, apiType = APIType.MPGC).apply {
                // A null body leaves the proxy result as it came back.
                response?.run {
                    exception?.let {
                        // surface the service error on the response
                        this@apply.exception = it
                    }
                }
            }
        }
}
