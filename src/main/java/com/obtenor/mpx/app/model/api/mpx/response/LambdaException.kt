/*
 * Reads a Lambda error body whose errorMessage field itself holds JSON text, and parses that text
 * into an APILambdaException again on every access.
 */
package com.obtenor.mpx.app.model.api.mpx.response

import com.google.gson.annotations.SerializedName
import com.obtenor.mpx.app.constant.GSON

data class LambdaException(
        @SerializedName("errorMessage") private val _errorMessage: String = ""
) {
    val exception: APILambdaException?
        get() {
            // Any parse failure gives null instead of throwing.
            return try {
                GSON.fromJson(_errorMessage, APILambdaException::class.java)
            } catch (ex: Exception) {
                null
            }
        }
}
