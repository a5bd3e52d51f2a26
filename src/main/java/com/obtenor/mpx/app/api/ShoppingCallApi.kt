/*
 * Calls a shopping action named by the caller and returns ShoppingExtraMilesOffers, in two ways.
 * requestShoppingCallAPI sends an MPAPIRequest through MileagePlusAPI.apiProxyAsync.
 * shoppingCallAPI builds an MPAPIRequestV2 and passes MileagePlusAPIV3.apiInVoke a lambda around
 * shoppingCallApiResponse, with no cache time. Both need Prefs.memberID and add it as "mp" with
 * the stored last name after the caller's data. Both move an exception found in the payload onto
 * the returned response, and neither saves the result to cache.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.getShoppingProgID
import com.obtenor.mpx.app.extension.shoppingProgID
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.shopping.ShoppingExtraMilesOffers

suspend fun requestShoppingCallAPI(action: String,
                            apiData: Map<String, Any>?
): APIResponse<out ShoppingExtraMilesOffers> {
    // This path needs the member id, not the customer id used by the favorites call. A null id
    // returns the "901" error response before any request is built.
    val memberId = Prefs.memberID
        ?: return APIResponse(null, MPAPIServiceException("901", "MPX", getStr(R.string.error_missing_mp_member_id)), null)

    val shoppingProgID = getShoppingProgID()
    // The action string is used both as the request name and as the proxy call name, with GET and
    // the shopping prog id.
    val request = MPAPIRequest(action,
        method = "GET",
        IsShoppingAPI = true,
        progID = shoppingProgID)
    apiData?.let { request.addDataParams(it) }
    // mp and lastName are added after the caller's map, so they are sent even when apiData is
    // null.
    val params =mutableMapOf<String, Any?>(
        "mp" to memberId,
        "lastName" to Prefs.lastName)
    request.addDataParams(params)

    val apiresponse = MileagePlusAPI.apiProxyAsync(action,
        request,
        ShoppingExtraMilesOffers::class.java,
        apiType = APIType.Shopping)

    val response = apiresponse.getResponse<ShoppingExtraMilesOffers>()
    response?.let {
        val exception = it.exception
        if (exception != null) {
            apiresponse.exception = exception
        }
    }

    return apiresponse
}

suspend fun shoppingCallAPI(action: String, apiData: Map<String, Any?>): APIResponse<ShoppingExtraMilesOffers> {
    // When memberID is null the whole block is skipped and control reaches the error return at the
    // end.
    Prefs.memberID?.let { mp ->

        val apiType = APIType.Shopping
        val cacheTimeMilSec: Int = MileagePlusAPIV3.cacheTimeNone
        val respType = ShoppingExtraMilesOffers::class.java
        // One generated UUID is given both to the request and to apiInVoke, so the two refer to
        // the same transaction.
        val transactionId = generateUUID()
        val request = MPAPIRequestV2(
            apiType.value, mpAPIPayload =
                MPAPIPayload(action, "GET", progID = shoppingProgID)
        )
        request.addCustomerId(Prefs.customerId)
        request.addTransactionId(transactionId)
        if (apiType == APIType.MPGC) {
            if (action != "addFOP") {
                request.addExtraURLQueryItem("transactionID", transactionId)
            }

        }

        apiData?.let { request.addDataParams(it) }

        var extraData: MutableMap<String, Any?> = mutableMapOf("mp" to mp, "lastName" to Prefs.lastName)
        request.addDataParams(extraData)

        // cacheTimeNone is passed, so this call is not meant to be served from a cached result.
        val apiResponse = MileagePlusAPIV3.apiInVoke(
            action,
            respType,
            cacheTimeMilSec, apiType, transactionId
        ) {
            shoppingCallApiResponse(request)
        }

        // A null result from apiInVoke also falls through to the final return, which reports the
        // missing-member-id error.
        apiResponse?.let { resp ->

            // An exception reported inside the payload is surfaced on the response itself
            resp.response?.apply {
                if (exception != null) {
                    resp.exception = exception
                }
            }
            return resp

        }


    }
    return APIResponse(
        null, MPAPIServiceException(
            "901", "MPX",
            getStr(R.string.error_missing_mp_member_id)
        ), null
    )
}
