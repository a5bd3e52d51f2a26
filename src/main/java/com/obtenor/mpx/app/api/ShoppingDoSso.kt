package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.shopping.response.SSOShopping

/**
 * Signs the member in to shopping. On success the offline auth code is kept in Prefs; nothing is
 * cached.
 */
suspend fun shoppingDoSSO() : APIResponse<out SSOShopping> {
    // A missing member id gives error 901 with no request sent.
    val memberId=Prefs.getMemberID()
        ?: return APIResponse(null,
            MPAPIServiceException("901", "MPX", getStr(R.string.error_missing_mp_member_id)
            ),
            null
        )
    val request = MPAPIRequest("ssoShopping", IsShoppingAPI = true)
    val params =mutableMapOf<String, Any?>(
        "mp" to memberId,
        "lastName" to Prefs.getLastName())
    request.addDataParams(params)

    mplog("request: $request" + "  lastName: ${Prefs.getLastName()}")
    val apiresponse = MileagePlusAPI.apiProxyAsync("ssoShopping",
        request,
        SSOShopping::class.java)

    val response = apiresponse.getResponse<SSOShopping>()
    response?.let {
        it.exception?.let { e ->
            apiresponse.exception = e
        } ?: run {
            // The auth code is a credential, so only its presence is logged
            mplog("*** SSOShopping: shoppingOfflineAuthCode: ${if (response.offlineAuthCodeShopping != null) "<redacted>" else null}" + "  SSOLoaded: ${response.ssoLoaded}")
            // Called with null as well when the response carries no code.
            Prefs.setShoppingOfflineAuthCode(response.offlineAuthCodeShopping)
        }
    }

    return apiresponse
}
