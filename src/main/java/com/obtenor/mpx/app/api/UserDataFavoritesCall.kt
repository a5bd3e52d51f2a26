/*
 * Fetches the user's favorites list. It checks that a customer id and user token are stored,
 * builds a GET request carrying them plus customer, brand and member data params, and passes it to
 * MileagePlusAPIV3.apiInVoke along with a lambda that starts userDataFavoritesApiResponse. Errors
 * reported inside the payload are copied onto the outer response, and only a fresh, error-free
 * result with a favorites list is cached, timestamped and counted into Prefs.favorites.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.extension.shoppingMemID
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.carteraBrandId
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.UserFavoritesResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse

suspend fun userDataFavoritesCall(): APIResponse<UserFavoritesResponse> {
    val customerId = Prefs.customerId
    val userToken = Prefs.userToken
    // If either value is missing, a 901 error response is returned before any request is built.
    if (customerId == null || userToken == null) {
        return APIResponse(
            null, exception = MPAPIServiceException(
                "901",
                "MPX",
                getStr(R.string.error_missing_mp_member_id)
            ),
        )
    }
    val apiType: APIType = APIType.Main
    // Ten minutes; it must stay above cacheTimeNone or nothing below is cached.
    val cacheTime: Int = MileagePlusAPIV3.cacheTimeTenMins
    // The same id goes into the request and to apiInVoke, tying both to one transaction.
    val transactionId = generateUUID()
    val request = MPAPIRequestV2(
        apiType.value,
        null,
        MPAPIPayload("getUserDataFavorite", "GET")
    )
    request.addCustomerId(Prefs.customerId)
    request.addTransactionId(transactionId)
    request.addUserToken(userToken)
    if (apiType == APIType.MPGC && "getUserDataFavorite" != "addFOP") {
        request.addExtraURLQueryItem("transactionID", transactionId)
    }
    val items = mutableMapOf<String, String?>()
    items["customerId"] = customerId
    items["brandId"] = carteraBrandId
    items["mem_id"] = shoppingMemID
    request.addDataParams(items)
    mplog("=== getUserDataFavorites Request ===")
    val response = MileagePlusAPIV3.apiInVoke<UserFavoritesResponse>(
        "getUserDataFavorite",
        UserFavoritesResponse::class.java,
        cacheTime,
        apiType,
        transactionId
    ) {
        userDataFavoritesApiResponse(request)
    }
    // With no payload, the response from apiInVoke is returned unchanged.
    return response.response?.let { respV2 ->
        if (respV2.exception != null) {
            // Copying lets callers find payload-level errors on response.exception.
            response.exception = respV2.exception
        }
        // Only fresh, error-free responses are cached
        if (response.fromCache.not() && respV2.exception == null && cacheTime > MileagePlusAPIV3.cacheTimeNone) {
            // A null list skips caching, leaving Prefs.favorites and the stored timestamp as they
            // were.
            if (respV2.favorites != null) {
                // Stores the count; for example, 3 favorites saves 3.
                Prefs.favorites = respV2.favorites!!.size
                respV2.saveToCache(UserFavoritesResponse::class.java)
                Prefs.set(getTimestampKey("getUserDataFavorite"), getCurrentEpochTime())
            }
        }

        response
    } ?: response

}
