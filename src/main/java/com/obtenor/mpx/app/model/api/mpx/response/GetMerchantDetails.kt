package com.obtenor.mpx.app.model.api.mpx.response

import android.os.Parcelable
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import kotlinx.parcelize.Parcelize

/**
 * One eGift merchant: its name and logo key, earn rate (miles per 100 dollars), purchase limits as
 * text, fixed denominations if any, and terms.
 */
@Parcelize
data class GetMerchantDetails(
    val merchantID: String = "",
    val merchantName: String = "",
    val merchantIdentifier: String = "",
    val merchantDesc: String = "",
    val earnRate: Double = 0.0,
    val appAccrualEnabled: Boolean = true,
    val appRedemptionEnabled: Boolean = true,
    val isFixedDenomination: Boolean = false,
    val fixedDenominationsValues: List<Double> = listOf(),
    val merchantMinAmount: String = "0",
    val merchantMaxAmount: String = "0",
    val merchantTerms: String = ""
) : MPAPIResponse(), Parcelable
