// Stand-in for play-services-wallet (Google Pay), which no registry here serves. It answers "not
// ready to pay" unless a test's own call sets paymentToken: then it is ready, and the payment sheet
// hands back that token for the first allowed payment method of the request.
package com.google.android.gms.wallet

import android.content.Context

object Wallet {
    /** The token a payment returns; null (the default) means Google Pay is not ready to pay. */
    @JvmStatic
    var paymentToken: String? = null

    class WalletOptions private constructor(val environment: Int) {
        class Builder {
            private var environment = WalletConstants.ENVIRONMENT_PRODUCTION
            fun setEnvironment(environment: Int) = apply { this.environment = environment }
            fun build() = WalletOptions(environment)
        }
    }

    @JvmStatic
    fun getPaymentsClient(context: Context, options: WalletOptions) = PaymentsClient()
}

object WalletConstants {
    const val ENVIRONMENT_PRODUCTION = 1
    const val ENVIRONMENT_TEST = 3
}
