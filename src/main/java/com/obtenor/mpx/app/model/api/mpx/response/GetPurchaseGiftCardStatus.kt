/*
 * Holds the status and result strings from a gift card purchase reply; either one stays null when
 * the reply leaves it out.
 */
package com.obtenor.mpx.app.model.api.mpx.response

import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class GetPurchaseGiftCardStatus(
        val status: String? = null,
        val result: String? = null
) : MPAPIResponse() {

    /**
     * Error form: both fields stay null and only the inherited exception is set.
     */
    constructor(exception: MPAPIServiceException) : this() {
        this.exception = exception
    }

}
