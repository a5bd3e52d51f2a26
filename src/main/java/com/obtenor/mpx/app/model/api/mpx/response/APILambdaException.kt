/*
 * Pairs an optional service exception with its transaction id and call duration.
 */
package com.obtenor.mpx.app.model.api.mpx.response

import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

data class APILambdaException(var exception: MPAPIServiceException?, val transactionId: String?, val callDuration: String?)
