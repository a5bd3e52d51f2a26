// Stand-in for play-services-wallet (Google Pay), which no registry here serves: answers whether
// Google Pay can pay and builds the payment data the payment sheet would hand back (see Wallet).
package com.google.android.gms.wallet

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject

class PaymentsClient internal constructor() {

    fun isReadyToPay(request: IsReadyToPayRequest): Task<Boolean> = Tasks.forResult(Wallet.paymentToken != null)

    /**
     * Completes with the data at once, where the real task fails with a ResolvableApiException
     * that opens the payment sheet.
     */
    fun loadPaymentData(request: PaymentDataRequest): Task<PaymentData> {
        val token = Wallet.paymentToken
            ?: return Tasks.forException(ApiException(Status(CommonStatusCodes.CANCELED, "Google Pay is not ready to pay")))
        val requested = JSONObject(request.toJson())
        val method = requested.getJSONArray("allowedPaymentMethods").getJSONObject(0)
        val tokenizationType = method.optJSONObject("tokenizationSpecification")?.optString("type")
        val paymentData = JSONObject()
            .put("apiVersion", requested.optInt("apiVersion", 2))
            .put("apiVersionMinor", requested.optInt("apiVersionMinor", 0))
            .put("paymentMethodData", JSONObject()
                .put("type", method.optString("type"))
                .put("tokenizationData", JSONObject().put("type", tokenizationType).put("token", token)))
        return Tasks.forResult(PaymentData.fromJson(paymentData.toString()))
    }
}
