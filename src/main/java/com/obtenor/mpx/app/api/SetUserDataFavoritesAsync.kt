/*
 * Marks an item as a favorite for the stored customer through the legacy proxy call, and returns
 * the wrapped UserFavoritesResponse. If Prefs.customerId is not set, it returns an error response
 * without making a request. An exception found inside the response body is copied onto the
 * returned wrapper. Only a successful result that did not come from cache is saved and stamped
 * with the current time.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.ProgramType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.model.api.UserFavoritesResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse

suspend fun requestSetUserDataFavorites(
    id: String,
    type: ProgramType,
    name: String,
    id2: String?,
    logoUrl: String?
): APIResponse<out UserFavoritesResponse> {
    // The early return uses the same shape as a service failure: a null payload and an
    // MPAPIServiceException coded "901" carrying the missing-member-id string.
    val customerId = Prefs.customerId
        ?: return APIResponse(null, MPAPIServiceException("901", "MPX", getStr(R.string.error_missing_mp_member_id)), null)

    val request = MPAPIRequest("setUserDataFavorite", IsShoppingAPI = true)
    request.addDataParam("customerId", customerId)
    request.addDataParam("id", id)
    // type, id2 and logoUrl are added only when non-null, so missing values are left out of the
    // data params rather than sent.
    type.type?.let {
        request.addDataParam("type", it)
    }
    request.addDataParam("name", name)
    id2?.let {
        request.addDataParam("id2", id2)
    }
    logoUrl?.let{
        request.addDataParam("logoUrl", logoUrl)
    }

    val apiResponse = MileagePlusAPI.apiProxyAsync(
        "setUserDataFavorite",
        request,
        UserFavoritesResponse::class.java)

    val response = apiResponse.getResponse<UserFavoritesResponse>()
    response?.let {
        val exception = it.exception
        if (exception != null) {
            apiResponse.exception = exception
        } else if (!apiResponse.fromCache) {
            it.saveToCache(UserFavoritesResponse::class.java)
            // Stored under the favorites list key so the list counts as freshly loaded
            Prefs.set(getTimestampKey("getUserDataFavorite"), getCurrentEpochTime())
        }
    }

    return apiResponse
}
