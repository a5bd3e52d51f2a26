package com.obtenor.mpx.app.model

/**
 * Error record. The location defaults to MPX and the code defaults to 0.
 */
data class ApiError(
    val message: String,
    val location: String = "MPX",
    val code: Int = 0
)
