/*
 * Parcelable holder for a bonus amount with its header and body text.
 */
package com.obtenor.mpx.app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VisaBonus(
     val bonusAmount: Int,
     val bonusHeader: String,
     val bonusText: String) : Parcelable {
}
