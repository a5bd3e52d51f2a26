package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.getShoppingProgID
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.shopping.ShoppingExtraMilesOffers

/**
 * Generic GET to the shopping API for any action; apiData may be null. Unlike the other shopping
 * calls, nothing is written to the cache here.
 */
suspend fun shoppingCallAPI(action: String,
                            apiData: Map<String, Any>?
): APIResponse<out ShoppingExtraMilesOffers> {
    // A missing member id gives error 901 before any request is made.
    val memberId = Prefs.getMemberID()
        ?: return APIResponse(null, MPAPIServiceException("901", "MPX", getStr(R.string.error_missing_mp_member_id)), null)

    val shoppingProgID = getShoppingProgID()
    val request = MPAPIRequest(action,
        method = "GET",
        IsShoppingAPI = true,
        progID = shoppingProgID)
    request.addDataParams(apiData)
    // The map allows null, so a missing last name is passed on as null rather than dropped.
    val params =mutableMapOf<String, Any?>(
        "mp" to memberId,
        "lastName" to Prefs.getLastName())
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
