/*
 * Parcelable merchant record whose ids, name and earn rate are all strings.
 */
package com.obtenor.mpx.app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Merchant(
    val categoryID:String,
    val merchantID:String,
    val merchantName:String,
    val earnRate:String
) : Parcelable
