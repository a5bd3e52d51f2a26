/*
 * Fetches the signed-in member's dining cards. When Prefs holds a member ID, it builds a GET
 * request on members/{id}/cards under the RewardNetwork macro and passes a deferred call factory
 * to MileagePlusAPIV3.apiInVoke with the cacheTimeNone setting. A successful body is stored in
 * Prefs.diningGetCards. A body that carries its own exception has that exception copied onto the
 * outer response instead. Without a member ID no request is made, and a local 901 error with the
 * missing-member-ID message is returned.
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
import com.obtenor.mpx.app.model.api.dining.response.DiningGetCards
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun fetchDiningCards(): APIResponse<DiningGetCards> {
    val memberID = Prefs.memberID
    if (memberID != null) {
        val api = MileagePlusAPIV3
        val apiType = APIType.RewardNetwork
        val apiName = "diningGetCards"
        val cacheTime = api.cacheTimeNone
        val transactionID = generateUUID()

        // For member ID 123 the path becomes members/123/cards.
        val url = "members/" + memberID + "/cards"
        val request = MPAPIRequestV2(
            macro = apiType.value,
            payload = MPAPIPayload(URL = url, method = "GET")
        )

        request.addCustomerId(Prefs.customerId)
        request.addTransactionId(transactionID)
        if (apiType == APIType.MPGC && apiName != "addFOP") {
            request.addExtraURLQueryItem("transactionID", transactionID)
        }

        mplog("=== /members/XXX/cards ===")
        mplog(GSON.toJson(request))
        // The request is passed unstarted, so it only begins when apiInVoke invokes this lambda.
        val apiCall: () -> Deferred<ApiResultV2<DiningGetCards>> =
            { GlobalScope.async(DISPATCHER_IO) { api.safeApiCall { api.apiClient.diningGetCards(request) } } }

        val apiResponse = api.apiInVoke(
            apiName,
            DiningGetCards::class.java,
            cacheTime,
            apiType,
            transactionID,
            apiCall
        )

        // A null body leaves apiResponse as returned. A body exception is lifted onto apiResponse,
        // so callers that check only apiResponse.exception still see it. Only bodies without an
        // exception are cached in Prefs.
        apiResponse.response?.also {
            if (it.exception != null) {
                apiResponse.exception = it.exception
            } else {
                Prefs.diningGetCards = it
            }
        }

        return apiResponse
    } else {
        return APIResponse(
            null,
            MPAPIServiceException(
                "901",
                "MPX",
                getStr(R.string.error_missing_mp_member_id)
            ),
            null
        )
    }
}
