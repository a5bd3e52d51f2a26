/*
 * Each public call builds a new JSON request on the shared base, while createPaymentsClient builds
 * a client whose environment comes from GooglePayConstants.
 */
package com.obtenor.mpx.app.helper

import android.content.Context
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.obtenor.mpx.app.constant.GooglePayConstants
import java.math.BigDecimal
import org.json.JSONArray
import org.json.JSONObject

/**
 * Builds the Google Pay requests (API version 2.0) from GooglePayConstants.
 */
object PaymentsUtil {

    /**
     * This is a getter, not a stored value, so each request starts from a fresh JSONObject; a
     * shared one would carry put calls from one request into the next.
     */
    private val baseRequest
        get() = JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0)

    private fun baseCardPaymentMethod() = JSONObject()
        .put("type", "CARD")
        .put(
            "parameters", JSONObject()
                .put("allowedAuthMethods", JSONArray(GooglePayConstants.SUPPORTED_METHODS))
                .put("allowedCardNetworks", JSONArray(GooglePayConstants.SUPPORTED_NETWORKS))
        )

    /**
     * The same card method plus the tokenization spec; only the payment-data request uses it,
     * while the readiness check sends the bare card method.
     */
    private fun cardPaymentMethod() = baseCardPaymentMethod().put(
        "tokenizationSpecification", JSONObject()
            .put("type", "PAYMENT_GATEWAY")
            .put("parameters", JSONObject(GooglePayConstants.PAYMENT_GATEWAY_TOKENIZATION_PARAMETERS))
    )

    fun createPaymentsClient(context: Context): PaymentsClient = Wallet.getPaymentsClient(
        context,
        Wallet.WalletOptions.Builder().setEnvironment(GooglePayConstants.PAYMENTS_ENVIRONMENT).build()
    )

    /**
     * Any exception while building the request, including JSONException from put, makes the result
     * null.
     */
    fun isReadyToPayRequest(): JSONObject? = try {
        baseRequest.put("allowedPaymentMethods", JSONArray().put(baseCardPaymentMethod()))
    } catch (e: Exception) {
        null
    }

    // priceCents is in hundredths, so 12345 is "123.45"
    fun getPaymentDataRequest(priceCents: Long): JSONObject? = try {
        baseRequest
            .put("allowedPaymentMethods", JSONArray().put(cardPaymentMethod()))
            .put(
                "transactionInfo", JSONObject()
                    .put("totalPrice", BigDecimal(priceCents).movePointLeft(2).toPlainString())
                    .put("totalPriceStatus", "FINAL")
                    .put("countryCode", GooglePayConstants.COUNTRY_CODE)
                    .put("currencyCode", GooglePayConstants.CURRENCY_CODE)
            )
    } catch (e: Exception) {
        null
    }
}
