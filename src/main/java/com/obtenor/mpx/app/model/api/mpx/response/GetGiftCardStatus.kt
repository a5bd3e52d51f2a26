/*
 * Holds a gift card's balance, expiry and accuracy flag as raw strings without parsing, or an
 * exception from a failed call.
 */
package com.obtenor.mpx.app.model.api.mpx.response

import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class GetGiftCardStatus(
    val balance: String = "",
    val expiresAt: String = "",
    val isBalanceAccurate: String = ""
) : MPAPIResponse() {

    constructor(exception: MPAPIServiceException) : this() {
        setException(exception)
    }
}
