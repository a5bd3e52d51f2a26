/*
 * Holds a merchant entry's type, two integer ids and name, each nullable with a null default.
 */
package com.obtenor.mpx.app.model.api.shopping

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShoppingMerchantTest(
    val type: String? = null,
    val id: Int? = null,
    val merchantId: Int? = null,
    val name: String? = null
) : Parcelable
