/*
 * Collects the settings for Google Pay requests: environment, currency and country, accepted card
 * networks and authentication methods, and the gateway tokenization parameters.
 */
package com.obtenor.mpx.app.constant

object GooglePayConstants {

    const val PAYMENTS_ENVIRONMENT = 1
    const val CURRENCY_CODE = "USD"
    const val COUNTRY_CODE = "US"

    val SUPPORTED_NETWORKS = listOf(
        "VISA",
        "MASTERCARD",
        "AMEX",
        "DISCOVER"
    )
    val SUPPORTED_METHODS = listOf(
        "PAN_ONLY",
        "CRYPTOGRAM_3DS"
    )

    const val PAYMENT_GATEWAY_TOKENIZATION_NAME = "chase"
    /**
     * This map is built from PAYMENT_GATEWAY_TOKENIZATION_NAME, so its gateway entry always
     * follows that constant; mapOf keeps the entries in insertion order.
     */
    val PAYMENT_GATEWAY_TOKENIZATION_PARAMETERS =
        mapOf(
            "gateway" to PAYMENT_GATEWAY_TOKENIZATION_NAME,
            "gatewayMerchantId" to "YOUR_GATEWAY_MERCHANT_ID"
        )
}
