package com.obtenor.mpx.app.model.api.mpx

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A store of an eGift merchant; the backend sends every value as text except the earn rate.
 */
@Parcelize
data class MerchantLocation(
    val merchantID: String = "",
    val merchantName: String = "",
    val merchantIdentifier: String? = null,
    val merchantDesc: String = "",
    val earnRate: Double = 0.0,
    val appAccrualEnabled: String = "true",
    val appRedemptionEnabled: String = "true",
    val address: String = "",
    val city: String = "",
    val state: String = "",
    val zipCode: String = "",
    val phoneNumber: String = "",
    val distance: String = "0",
    val latitude: String = "0",
    val longitude: String = "0"
) : Parcelable
