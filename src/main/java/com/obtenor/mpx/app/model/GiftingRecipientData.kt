/*
 * Carries mutable gifting choices (flag, recipient name, email, message) as a Parcelable so
 * Android bundles can pass it.
 */
package com.obtenor.mpx.app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GiftingRecipientData(
    var isGifting: Boolean = false,
    var firstName: String? = null,
    var lastName: String? = null,
    var emailAddress: String? = null,
    var customMessage: String? = null
): Parcelable
