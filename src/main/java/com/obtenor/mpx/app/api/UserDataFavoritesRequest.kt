/*
 * Loads the customer's favorites through the default proxy with caching allowed. A network
 * response without an error is written to the cache, and its fetch time is stored under the
 * getUserDataFavorite timestamp key; a cached or failed response is only checked for a payload
 * exception.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.model.api.UserFavoritesResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse

@Throws(Exception::class)
suspend fun requestGetUserDataFavorites(): APIResponse<UserFavoritesResponse> {
    // Without a customer ID, error 901 is returned and nothing is requested.
    val customerId = Prefs.customerId ?: return APIResponse(exception = MPAPIServiceException("901", "MPX", getStr(R.string.error_missing_mp_member_id)))

    val request = MPAPIRequest(actionType = "getUserDataFavorite", useCache = true)
    request.addDataParam("customerId", customerId)

    val response = MileagePlusAPI.apiProxyAsync(
        "getUserDataFavorite",
        request,
        UserFavoritesResponse::class.java
    )

    response.response?.let {
        // The let block yields Unit when an exception exists, so the run branch executes only for
        // an error-free payload.
        it.exception?.let { exception ->
            response.exception = exception
        } ?: run {
            // Freshly fetched favorites are cached together with the time they were fetched
            if (!response.fromCache) {
                it.saveToCache(UserFavoritesResponse::class.java)
                Prefs.set(getTimestampKey("getUserDataFavorite"), getCurrentEpochTime())
            }
        }
    }

    return response
}
