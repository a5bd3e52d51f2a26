/*
 * A result is either a Success with non-null data or an Error whose exception may be null.
 */
package com.obtenor.mpx.app.model.api.mpx.response

import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

sealed class APIResult<out T> {
    data class Success<out T: Any>(val data: T): APIResult<T>()
    data class Error(val error: MPAPIServiceException?): APIResult<Nothing>()
}
