/*
 * Describes one offer in detail: name, links, coupon code, eligibility and earning text, and
 * amount and original value as nullable doubles beside a currency string.
 */
package com.obtenor.mpx.app.model.api.shopping

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShoppingOfferDetail(
    val name: String? = null,
    val id: String? = null,
    val clickUrl: String? = null,
    val couponCode: String? = null,
    val description: String? = null,
    val eligibility: String? = null,
    val amount: Double? = null,
    val currency: String? = null,
    val originalValue: Double? = null,
    val disclaimer: String? = null,
    val logoUrl: String? = null,
    val earnDescription: String? = null
) : Parcelable
