/*
 * Fetches the Extra Miles header placement from the Shopping service. It wraps a GET payload for
 * placements in an MPAPIRequestV2, adds the stored customer id and a fresh UUID as the transaction
 * id, adds fixed content query parameters and logs the request as JSON. apiInVoke receives the
 * client call as a lambda run on the IO dispatcher. The APIResponse it returns is then
 * post-processed: an exception in the body is moved onto it, and a fresh result with no error is
 * cached along with a timestamp.
 */
package com.obtenor.mpx.app.model.api.shopping.response

import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.extension.shoppingProgID
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.currentEpochTime
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.shopping.response.GetExtraMilesHeader
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Extra Miles API Call.
 */
suspend fun MileagePlusAPIV3.shoppingGetExtraMilesHeader(): APIResponse<GetExtraMilesHeader> = coroutineScope {
    val api = "shoppingGetExtraMilesHeader"
    val listItemType = GetExtraMilesHeader::class.java
    val cacheExpireTime = cacheTimeOneHour
    val type = APIType.Shopping
    // One UUID per call is used twice: as the request's transaction id and as the refID passed to
    // apiInVoke.
    val refID = generateUUID()
    val baseURL = type.value

    //Add Json Body for Request
    val payload = MPAPIPayload(
            url = "placements",
            method = "GET",
            isSecure = false,
            progid = shoppingProgID,
    )
    val mpAPIRequest = MPAPIRequestV2(baseURL = baseURL, payload = payload)

    //Add Customer id to Request
    mpAPIRequest.addCustomerId(Prefs.customerId)
    //Add Transaction id to Request
    mpAPIRequest.addTransactionId(refID)
    if (type == APIType.MPGC && api != "addFOP") {
        mpAPIRequest.addExtraURLQueryItem("transactionID", refID)
    }
    mpAPIRequest.addApiDataParams(
            mapOf(
                    "content_group_id" to "3410",
                    "content_type_id" to "64",
                    "limit" to "1",
                    "fields" to "assets"
            )
    )

    mplog("=== Get Extra miles header ===")

    //Print Request Object before executing
    val mpAPIRequestJSON = GSON.toJson(mpAPIRequest)
    mplog(mpAPIRequestJSON)

    // The lambda returns a Deferred started in GlobalScope, so the client call does not run as a
    // child of the surrounding coroutineScope.
    val response = apiInVoke(api, listItemType, cacheExpireTime, type, refID) {
        GlobalScope.async(DISPATCHER_IO) {
            safeApiCall {
                apiClient.shoppingGetExtraMilesHeader(mpAPIRequest)
            }
        }
    }
    response.response?.let { result ->
        // A service exception in the body is moved onto the response and skips caching
        val exceptionSet = result.exception?.let { response.exception = it }
        // The let above yields Unit when it copies an exception and null when there is none, so
        // null here means a clean body. Results served from cache are not saved again, and the
        // save time is stored under the key derived from the api name.
        if (exceptionSet == null && !response.fromCache && cacheExpireTime > cacheTimeNone) {
            result.saveToCache(listItemType)
            Prefs.set(getTimestampKey(api), currentEpochTime)
        }
    }
    response
}
