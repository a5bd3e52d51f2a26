/*
 * Pairs a remaining-days count, which may be fractional, with a ready-formatted date string.
 */
package com.obtenor.mpx.app.model

data class ExpirationDate (
    val daysRemaining: Double,
    val formattedDate: String
)
