/*
 * Sends a GET request for Cartera properties, using the stored customer ID and user token. The
 * response is then either marked with the service's error or, when fresh and cacheable, saved to
 * the cache. Nothing is returned, so results reach the rest of the app only through the cache and
 * Prefs.
 */
package com.obtenor.mpx.app.model.api.mpx.response

import com.obtenor.mpx.app.api.carteraGetPropertiesAsync
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.model.api.cartera.responses.CarteraGetPropertiesResponse
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.carteraGetProperties() {
    val url = "getProperties"
    // Without a stored customer ID or user token the function returns early and sends no request.
    val customerId = Prefs.customerId ?: return
    val userToken = Prefs.userToken ?: return
    var type = APIType.CarteraV3

    var cacheTime = MileagePlusAPIV3.cacheTimeNone

    val request = MPAPIRequestV2(
        type = type.value,
        payload = MPAPIPayload(
            path = url,
            method = "GET",
        )
    )

    val tid = generateUUID()
    request.addCustomerId(customerId)
    request.addUserToken(userToken)
    request.addTransactionId(tid)

    // The transaction ID goes into the URL query only for MPGC calls other than addFOP.
    if (type == APIType.MPGC
        && url != "addFOP"
    )
        request.addExtraURLQueryItem("transactionID", tid)


    // Add request parameters
    val apiDataParams = mapOf(
        "mem_id" to "MPX123456"
    )
    request.addApiDataParams(apiDataParams)


    // The lambda starts the async Cartera call, and apiInVoke receives the same transaction ID and
    // cache time.
    var response = MileagePlusAPIV3.apiInVoke<CarteraGetPropertiesResponse>(url, CarteraGetPropertiesResponse::class.java, cacheTime, type, tid) {
        carteraGetPropertiesAsync(request)
    }

    response.response?.let { resp ->
        resp.exception?.let {
            // A service error inside the response body is copied to the outer wrapper, and nothing
            // is cached.
            response.exception = it
        } ?: run {
            // Responses that were read from the cache are not saved again.
            if (!response.fromCache) {
                if (cacheTime > MileagePlusAPIV3.cacheTimeNone) {
                    resp.saveToCache( CarteraGetPropertiesResponse::class.java)
                    // Stores the save time under a key derived from the path, here getProperties.
                    Prefs.set(getTimestampKey(url), getCurrentEpochTime())
                }
            }
        }
    }
}
