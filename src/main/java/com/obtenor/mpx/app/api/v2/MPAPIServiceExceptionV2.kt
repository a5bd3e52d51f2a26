/*
 * Plain data holder for a service error's code, location, message and optional override text.
 */
package com.obtenor.mpx.app.api.v2

data class MPAPIServiceExceptionV2(
    val code: Int,
    val location: String,
    val message: String,
    val overrideMessage: String?
)
