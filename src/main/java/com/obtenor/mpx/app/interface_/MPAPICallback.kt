/*
 * Delivers an API result, or the service exception together with its transaction id.
 */
package com.obtenor.mpx.app.interface_

import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

interface MPAPICallback<T> {
    fun onSuccess(result: T)
    fun onError(exception: MPAPIServiceException, transactionId: String)
}
