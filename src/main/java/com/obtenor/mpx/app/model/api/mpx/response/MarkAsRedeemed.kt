/*
 * Marks a gift card as redeemed through the MPGC service and returns the service status. The
 * stored online auth code is checked first: without it an error with code 900 is returned and
 * nothing is sent. The request is built once with the customer ID and the transaction ID, which is
 * also sent as a URL query item. The auth code and gift card ID are added as data params. The
 * request is then handed to apiInVoke inside a lambda that runs the client call on DISPATCHER_IO.
 * MarkAsRedeemed is the parsed body type.
 */
package com.obtenor.mpx.app.model.api.mpx.response

import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.MarkAsRedeemed
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

internal suspend fun markAsRedeemed(giftCardID: String): APIResponse<MarkAsRedeemed> {
    val authCode = Prefs.onlineAuthCode ?: return APIResponse(
        null,
        MPAPIServiceException(
            "900",
            "MPX",
            getStr(R.string.error_missing_auth_code)
        ),
        null
    )

    val endPoint = "markAsRedeemed"
    val apiType = APIType.MPGC
    val transactionID = generateUUID()
    val request = MPAPIRequestV2(
        endPoint = apiType.value,
        payload = MPAPIPayload(
            endPoint = endPoint,
            httpMethod = "POST"
        )
    ).apply {
        addCustomerId(Prefs.customerId)
        addTransactionId(transactionID)
        addExtraURLQueryItem("transactionID", transactionID)
        addApiDataParams(
            mutableMapOf(
                "authenticationCode" to authCode,
                "giftCardID" to giftCardID,
            )
        )
    }
    val response = MileagePlusAPIV3.apiInVoke(
        endPoint = endPoint,
        responseType = MarkAsRedeemed::class.java,
        endPointCacheTime = MileagePlusAPIV3.cacheTimeNone,
        apiType = apiType,
        transactionID = transactionID,
        responseFunction = {
            GlobalScope.async(DISPATCHER_IO) {
                // GlobalScope means this call is not a child of the caller's coroutine and is not
                // cancelled along with it.
                MileagePlusAPIV3.safeApiCall { MileagePlusAPIV3.apiClient.markAsRedeemed(request) }
            }
        }
    )
    // Unlike the cards fetch, a successful body is not stored anywhere; only an error inside the
    // body is copied up to response.exception.
    response.response?.let { r ->
        if (r.exception != null) {
            response.exception = r.exception
        }
    }
    return response
}

data class MarkAsRedeemed(
        val status: String = ""
) : MPAPIResponse() {

    /**
     * Builds an error-only instance with the default empty status, for results that have no usable
     * body.
     */
    constructor(exception: MPAPIServiceException) : this() {
        this.exception = exception
    }
}
