/*
 * Parcelable value pairing a refund type with its total amount and the refunded amount.
 */
package com.obtenor.mpx.app.model.priceline

import android.os.Parcelable
import com.obtenor.mpx.app.enum_.PPNRefundType
import kotlinx.parcelize.Parcelize

@Parcelize
data class PPNRefund(
    val type: PPNRefundType,
    val total: Double,
    val refund: Double
) : Parcelable
