package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.GetAllSecurityQuestions
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun getAllSecurityQuestionsCall(): APIResponse<GetAllSecurityQuestions> {
    val apiType = APIType.MPGC

    val functionName = "getAllSecurityQuestions"

    val r = MileagePlusAPIV3.cacheTimeNone
    val t = generateUUID()
    val mr = MPAPIRequestV2(
        apiType.value,
        payload = MPAPIPayload(functionName, "GET", null, null, null, null, null, null, null, null, null, null, false)
    )
    mr.addCustomerId(Prefs.customerId)
    mr.addTransactionId(t)
    // addFOP must not carry the transaction id as a query item
    if (apiType == APIType.MPGC && functionName != "addFOP")
        // Both checks always pass here, so transactionID is always sent as a query item.
        mr.addExtraURLQueryItem("transactionID", t)

    // Kept as a lambda so no request starts until it is invoked; each invocation starts a new one.
    val f = {
        GlobalScope.async(DISPATCHER_IO) {
            MileagePlusAPIV3.safeApiCall {
                MileagePlusAPIV3.apiClient.getAllSecurityQuestions(mr)
            }
        }
    }

    val res = MileagePlusAPIV3.apiInVoke(
        functionName, GetAllSecurityQuestions::class.java, r, apiType, t, f
    )
    // Lift the inner response's exception onto res so callers check one field; res.exception stays
    // unchanged when either is null.
    res.response?.let {
        it.exception?.let { exception ->
            res.exception = exception
        }
    }
    return res
}
