// Stand-in for play-services-wallet (Google Pay), which no registry here serves: the requests and
// the payment data, each held as its JSON text.
package com.google.android.gms.wallet

import android.content.Intent

class IsReadyToPayRequest private constructor(private val json: String) {
    fun toJson() = json

    companion object {
        @JvmStatic
        fun fromJson(json: String) = IsReadyToPayRequest(json)
    }
}

class PaymentDataRequest private constructor(private val json: String) {
    fun toJson() = json

    companion object {
        @JvmStatic
        fun fromJson(json: String) = PaymentDataRequest(json)
    }
}

class PaymentData private constructor(private val json: String) {
    fun toJson() = json

    companion object {
        private const val EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData"

        @JvmStatic
        fun fromJson(json: String) = PaymentData(json)

        @JvmStatic
        fun getFromIntent(intent: Intent): PaymentData? = intent.getStringExtra(EXTRA_PAYMENT_DATA)?.let(::PaymentData)
    }
}
