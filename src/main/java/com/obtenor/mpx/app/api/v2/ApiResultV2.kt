/*
 * Holds either success data or an MPAPIServiceException. Error uses Nothing so it fits any
 * ApiResultV2<T>.
 */
package com.obtenor.mpx.app.api.v2

import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

sealed class ApiResultV2<out T : Any?> {
    data class Success<T>(val data: T) : ApiResultV2<T>()
    data class Error(val exception: MPAPIServiceException) : ApiResultV2<Nothing>()
}
