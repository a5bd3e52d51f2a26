/*
 * Generic wrapper pairing an optional response with an exception, transaction id and cache flag.
 */
package com.obtenor.mpx.app.model.api.mpx.response

import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

/**
 * Used so that every api object has a transaction id attached
 */
data class APIResponse<out T>(
    val response: T? = null,
    @set:JvmName("putException") var exception: MPAPIServiceException? = null,
    val transactionId: String? = null,
    val fromCache: Boolean = false
) {
    /**
     * The property setter is renamed putException so this method's JVM signature does not clash
     * with it.
     */
    fun setException(exception: MPAPIServiceException?) {
        this.exception = exception
    }

    /**
     * Unchecked cast: a wrong R fails only where the caller uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmName("responseAs")
    fun <R> getResponse(): R? = response as R?
}
