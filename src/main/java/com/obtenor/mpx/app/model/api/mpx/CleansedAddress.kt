/*
 * A postal address split into lines, city, state and postal code, all optional and parcelable.
 */
package com.obtenor.mpx.app.model.api.mpx

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CleansedAddress(
    val addressLine1: String? = null,
    val addressLine2: String? = null,
    val city: String? = null,
    val state: String? = null,
    val postalCode: String? = null
) : Parcelable
