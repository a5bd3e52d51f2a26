/*
 * Carries one offer's id, text, link, code and time values, all kept as nullable strings with null
 * defaults.
 */
package com.obtenor.mpx.app.model.api.shopping

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShoppingOffer(

    val id: String? = null,
    val description: String? = null,
    val clickUrl: String? = null,
    val startDatetime: String? = null,
    val expires: String? = null,
    val code: String? = null,
    val disclaimer: String? = null
): Parcelable
