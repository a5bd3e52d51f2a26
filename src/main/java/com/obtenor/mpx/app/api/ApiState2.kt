/*
 * Sealed alternative to ApiState in which the subclass itself marks the outcome and carries either
 * data or a message.
 */
package com.obtenor.mpx.app.api

sealed class ApiState2<T>(
    val data: T? = null,
    val message: String? = null
) {
   class Success<T>(data: T?) : ApiState2<T>(data)
   class Error<T>(errorMessage: String) : ApiState2<T>(message = errorMessage)
   class Loading<T> : ApiState2<T>()
   class Empty<T> : ApiState2<T>()
}
