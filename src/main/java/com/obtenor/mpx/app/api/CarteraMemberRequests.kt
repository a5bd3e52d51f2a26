/*
 * Builds and sends the two shopping member requests of the sign-up overlay through one shared
 * helper, which checks the stored customer id and user token first and then fills an
 * MPAPIRequestV2 with them, a new transaction id, the member id and the brand id. The two public
 * functions differ only in method name, response class and whether a data map is sent. The
 * Retrofit call runs inside MileagePlusAPIV3.apiInVoke with no caching, and any exception carried
 * in the decoded body is lifted onto the returned APIResponse.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getCarteraBrandId
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.cartera.responses.CarteraGetSignUpBonusResponse
import com.obtenor.mpx.app.model.api.cartera.responses.CarteraSetPropertiesResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import retrofit2.Response

/**
 * The shopping member calls of the sign-up overlay (mpx3CarteraMember, as getProperties): the
 * sign-up bonus text, and storing the email opt-in properties. Both need the customer id and the
 * user token; without them they answer 901, as getProperties does.
 */
private suspend fun <T : MPAPIResponse> carteraMemberCall(
    method: String, clazz: Class<T>, data: Map<String, Any?>?, call: suspend (MPAPIRequestV2) -> Response<T>
): APIResponse<T> {
    val customerId = Prefs.customerId
    val userToken = Prefs.userToken
    // Both values must be present; otherwise the helper returns at once without building a request
    // or touching the network.
    if (customerId == null || userToken == null) {
        return APIResponse(exception = MPAPIServiceException(code = "901", source = "MPX", message = getStr(R.string.error_missing_mp_member_id)))
    }
    val apiType = APIType.ShoppingV3
    val transactionId = generateUUID()
    // A null data map gives a GET, any map a POST: carteraGetSignUpBonus passes null and so sends
    // GET, while carteraSetProperties always sends POST.
    val request = MPAPIRequestV2(method = apiType.value, payload = MPAPIPayload(idType = method, transactionMethod = if (data == null) "GET" else "POST"))
    request.addCustomerId(customerId)
    request.addTransactionId(transactionId)
    request.addUserToken(userToken)
    request.addMemId()
    request.addBrandId(getCarteraBrandId())
    data?.let { request.addDataParams(it) }
    // cacheTimeNone makes every call fetch fresh data; the Retrofit call is wrapped in safeApiCall
    // and started with GlobalScope.async on DISPATCHER_IO, so it is not a child of the caller's
    // coroutine.
    val response = MileagePlusAPIV3.apiInVoke(method, clazz, MileagePlusAPIV3.cacheTimeNone, apiType, transactionId, {
        GlobalScope.async(DISPATCHER_IO) { MileagePlusAPIV3.safeApiCall { call(request) } }
    })
    // Callers check only response.exception; an existing exception is replaced only when the body
    // carries one.
    response.response?.exception?.let { response.exception = it }
    return response
}

suspend fun carteraGetSignUpBonus(): APIResponse<CarteraGetSignUpBonusResponse> =
    carteraMemberCall("getSignUpBonus", CarteraGetSignUpBonusResponse::class.java, null) { MileagePlusAPIV3.apiClient.carteraGetSignUpBonus(it) }

/** Stores the opt-in properties, name to "1" or "0". */
suspend fun carteraSetProperties(properties: Map<String, String>): APIResponse<CarteraSetPropertiesResponse> =
    carteraMemberCall("setProperties", CarteraSetPropertiesResponse::class.java, mapOf("properties" to properties.map { (name, value) -> mapOf("name" to name, "value" to value) })) {
        MileagePlusAPIV3.apiClient.carteraSetProperties(it)
    }
