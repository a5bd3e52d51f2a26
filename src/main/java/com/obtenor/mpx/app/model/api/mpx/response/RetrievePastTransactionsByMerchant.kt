/*
 * Holds the past transactions for a merchant; the list is null when the reply omits it or when the
 * object is built from an exception.
 */
package com.obtenor.mpx.app.model.api.mpx.response

import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.Transaction

data class RetrievePastTransactionsByMerchant(
        val transactions: List<Transaction>? = null
) : MPAPIResponse() {

    /**
     * Error form: transactions stays null and only the inherited exception carries the failure.
     */
    constructor(exception: MPAPIServiceException) : this() {
        this.exception = exception
    }
}
