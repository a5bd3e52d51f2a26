/*
 * Runs shopping single sign-on for the signed-in member and stores the returned offline shopping
 * auth code in Prefs. requestShoppingDoSSO sends an MPAPIRequest through the legacy
 * MileagePlusAPI.apiProxyAsync path. shoppingDoSSO builds an MPAPIRequestV2 for the Main API type
 * and gives apiInVoke a lambda. That lambda starts the client call on DISPATCHER_IO in
 * GlobalScope, wrapped in safeApiCall. Both need Prefs.memberID and send it as "mp" with
 * "lastName". Both move a payload exception onto the response, and only a payload without one
 * writes the auth code.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.shopping.response.SSOShopping
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun requestShoppingDoSSO() : APIResponse<out SSOShopping> {
    // A missing member id returns the "901" error response before any request or logging happens.
    val memberId=Prefs.memberID
        ?: return APIResponse(null,
            MPAPIServiceException("901", "MPX", getStr(R.string.error_missing_mp_member_id)
            ),
            null
        )
    val request = MPAPIRequest("ssoShopping", IsShoppingAPI = true)
    val params =mutableMapOf<String, Any?>(
        "mp" to memberId,
        "lastName" to Prefs.lastName)
    request.addDataParams(params)

    mplog("request: $request" + "  lastName: ${Prefs.lastName}")
    val apiresponse = MileagePlusAPI.apiProxyAsync("ssoShopping",
        request,
        SSOShopping::class.java)

    val response = apiresponse.getResponse<SSOShopping>()
    response?.let {
        // The elvis branch runs only when the payload has no exception, so a failed SSO leaves the
        // previously stored auth code untouched.
        it.exception?.let { e ->
            apiresponse.exception = e
        } ?: run {
            // The auth code is a credential, so only its presence is logged
            mplog("*** SSOShopping: shoppingOfflineAuthCode: ${if (response.offlineAuthCodeShopping != null) "<redacted>" else null}" + "  SSOLoaded: ${response.SSOLoaded}")
            // The assignment happens even when the code is null, so a success without a code
            // stores null in its place.
            Prefs.shoppingOfflineAuthCode = response.offlineAuthCodeShopping
        }
    }

    return apiresponse
}

suspend fun shoppingDoSSO(): APIResponse<SSOShopping> {
    Prefs.memberID?.let { mp ->
        val apiType = APIType.Main
        val cacheTimeMilSec: Int = MileagePlusAPIV3.cacheTimeNone
        val respType = SSOShopping::class.java
        // The same UUID is attached to the request and passed to apiInVoke.
        val transactionId = generateUUID()
        val uri = "ssoShopping"

        val request = MPAPIRequestV2(
            apiType.value, mpAPIPayload =
                MPAPIPayload(uri, "GET")
        )
        request.addCustomerId(Prefs.customerId)
        request.addTransactionId(transactionId)
        if (apiType == APIType.MPGC) {
            if (uri != "addFOP") {
                request.addExtraURLQueryItem("transactionID", transactionId)
            }

        }

        // Unlike the shopping call, no caller data is merged; mp and lastName are the only data
        // params.
        var extraData: MutableMap<String, Any?> = mutableMapOf(
            "mp" to mp,
            "lastName" to Prefs.lastName
        )
        request.addDataParams(extraData)

        // The complete V2 request is serialized with GSON and logged before the call is made.
        val json = GSON.toJson(request)
        mplog(json)

        // The lambda returns a Deferred rather than a result, so the network call starts only when
        // apiInVoke invokes it. Each invocation launches a new async job.
        val asyncReq: (() -> Deferred<ApiResultV2<SSOShopping>>) =
            {
                GlobalScope.async(DISPATCHER_IO) {
                    MileagePlusAPIV3.safeApiCall {
                        MileagePlusAPIV3.apiClient.shoppingDoSSO(request)
                    }
                }
            }

        val apiResponse = MileagePlusAPIV3.apiInVoke(
            uri,
            respType,
            cacheTimeMilSec, apiType, transactionId, asyncReq
        )

        // If apiInVoke returns null, control falls through to the final return, which reports the
        // missing-member-id error.
        apiResponse?.let { resp ->

            resp.response?.let { dataResponse ->

                dataResponse.apply {
                    if (exception != null) {
                        resp.exception = exception
                    } else {
                        // Keep the offline auth code for later shopping sessions
                        mplog("*** SSOShopping: shoppingOfflineAuthCode received: ${offlineAuthCodeShopping != null}  SSOLoaded: $SSOLoaded")
                        Prefs.shoppingOfflineAuthCode = offlineAuthCodeShopping
                    }
                }

            }



            return resp
        }
    }
    return APIResponse(null, MPAPIServiceException(
        "901", "MPX",
        getStr(R.string.error_missing_mp_member_id)), null)
}
