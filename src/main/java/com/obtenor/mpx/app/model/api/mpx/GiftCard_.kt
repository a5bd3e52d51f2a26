package com.obtenor.mpx.app.model.api.mpx

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every property defaults to "", so Kotlin emits a no-arg constructor and fields missing from the
 * JSON stay empty.
 */
@Parcelize
data class GiftCard_ (
    val merchantID : String = "",
    val merchantName : String = "",
    val giftCardID : String = "",
    @SerializedName("balance") private val _balance : String = "",
    val timestamp : String = "",
    val expiresAt : String = "",
    val isBalanceAccurate : String = "",
    val lastBalanceCheckTimestamp : String = "",
    val milesArePosted : String = "",
    val milesAreVoided : String = "",
    val isStale : String = "",
    val baseValue : String = "",
    val merchantTerms : String = "",
    val merchantIdentifier : String = "") :
    Parcelable {

    // The API sends the balance as a string
    val balance: Double get() {
        // Parses on every read, for example "12.50" gives 12.5; an empty or non-numeric string
        // gives 0.0.
        return _balance.toDoubleOrNull() ?: 0.0
    }
}
