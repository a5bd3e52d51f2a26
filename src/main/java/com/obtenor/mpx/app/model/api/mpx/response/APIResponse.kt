package com.obtenor.mpx.app.model.api.mpx.response

import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

/**
 * Used so that every api object has a transaction id attached
 */
data class APIResponse<T>(val response: T?, var exception: MPAPIServiceException?, val transactionId: String?, val fromCache: Boolean = false)
