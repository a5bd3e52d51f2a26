/*
 * Loads the customer's user data through the default proxy with caching allowed, returning error
 * 901 without a request when Prefs holds no customer ID.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.atl.UserDataResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse

@Throws(Exception::class)
suspend fun requestGetUserData(): APIResponse<UserDataResponse> {
    val customerId = Prefs.customerId ?: return APIResponse(exception = MPAPIServiceException("901", "MPX", getStr(R.string.error_missing_mp_member_id)))

    // Unlike requestGetUserDataFavorites, this function writes nothing to the cache or Prefs after
    // the call; it only lifts a payload exception onto the wrapper.
    val request = MPAPIRequest(actionType = "getUserData", useCache = true)
    request.addDataParam("customerId", customerId)

    val response = MileagePlusAPI.apiProxyAsync(
        "getUserData",
        request,
        UserDataResponse::class.java
    )

    response.response?.exception?.let { response.exception = it }
    return response
}
