// Stand-in for play-services-wallet (Google Pay), which no registry here serves. It answers "not
// ready to pay" unless a test's own call sets paymentToken: then it is ready, and the payment sheet
// hands back that token for the first allowed payment method of the request.
package com.google.android.gms.wallet

import android.content.Context

object Wallet {
    /** The token a payment returns; null (the default) means Google Pay is not ready to pay. */
    @JvmStatic
    var paymentToken: String? = null

    class WalletOptions private constructor() {
        class Builder {
            /**
             * The environment is ignored; the real client picks test or production payments from
             * it.
             */
            fun setEnvironment(environment: Int) = this
            fun build() = WalletOptions()
        }
    }

    @JvmStatic
    fun getPaymentsClient(context: Context, options: WalletOptions) = PaymentsClient()
}
