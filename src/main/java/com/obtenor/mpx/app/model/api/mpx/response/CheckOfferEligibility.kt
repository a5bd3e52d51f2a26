/*
 * Asks the MPGC endpoint, by POST, whether the member is eligible for an offer at a merchant for a
 * purchase amount. The request is sent through checkOfferEligibilityAsync, which runs the result
 * and call functions in turn. The file also declares the response model. The request needs a
 * stored online auth code, and errors from the service body are moved to the outer response.
 */
package com.obtenor.mpx.app.model.api.mpx.response

import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.CheckOfferEligibility
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.checkOfferEligibility(merchantId: String, purchaseAmount: String): APIResponse<CheckOfferEligibility> {
    val url = "checkOfferEligibility"
    // With no auth code, the function sends no request and returns an APIResponse with no data and
    // a local exception coded 900/MPX.
    val authenticationCode = Prefs.onlineAuthCode ?: return APIResponse(null, MPAPIServiceException(
        "900",
        "MPX",
        getStr(R.string.error_missing_auth_code)
    ), null)

    var type = APIType.MPGC
    var cacheTime = MileagePlusAPIV3.cacheTimeNone

    val request = MPAPIRequestV2(
        type = type.value,
        payload = MPAPIPayload(
            path = url,
            method = "POST",
        )
    )

    val tid = generateUUID()
    request.addCustomerId(Prefs.customerId)
    request.addTransactionId(tid)

    // Type is MPGC and the path is checkOfferEligibility, so the transaction ID is also added as
    // the transactionID query item.
    if (type == APIType.MPGC
        && url != "addFOP"
    )
        request.addExtraURLQueryItem("transactionID", tid)


    // Add request parameters
    val apiDataParams: MutableMap<String, Any> = mutableMapOf(
        "authenticationCode" to authenticationCode,
        "includeDeemMerchants" to false,
        "merchantID" to merchantId,
        "purchaseAmount" to purchaseAmount,
        "currency" to "USD",
    )
    request.addApiDataParams(apiDataParams)

    var response = MileagePlusAPIV3.apiInVoke<CheckOfferEligibility>(url, CheckOfferEligibility::class.java, cacheTime, type, tid) {
        checkOfferEligibilityAsync(request)
    }

    // Copies any error from the body to response.exception, so callers check one field; the
    // response is returned in either case.
    response.response?.let {
        it.exception?.let {
            response.exception = it
        }
    }
    return response
}

/**
 * This class represents the response for the check offer eligibility request.
 *
 * @property isEligibile whether the member is eligible to get an offer.
 */
data class CheckOfferEligibility(
    val isEligibile: String = ""
) : MPAPIResponse() {

    /**
     * Secondary constructor to be called when an exception occurs.
     *
     * @param exception - MPAPIServiceException param
     */
    constructor(exception: MPAPIServiceException): this() {
        // Sets the inherited exception after default construction, so isEligibile stays the empty
        // string.
        this.exception = exception
    }
}
