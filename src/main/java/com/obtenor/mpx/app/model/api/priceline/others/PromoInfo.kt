/*
 * Display hints for a promotion: whether miles get an asterisk, and a footer's text and colours.
 */
package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PromoInfo(
    var specialAsteriskOnMiles: Boolean? = null,
    var specialFooterTxt: String? = null,
    var specialFooterTxtColor: String? = null,
    var specialFooterColor: String? = null
) : Parcelable
