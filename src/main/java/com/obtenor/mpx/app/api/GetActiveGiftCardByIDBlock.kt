/*
 * Builds a suspend block that fetches one active gift card by ID, using the stored offline auth
 * code. It sends an MPGC getActiveGiftCards request through MileagePlusAPIV3.apiInVoke with no
 * caching. Unlike the bar code block, every parameter goes into the URL query rather than the API
 * data params.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIPayload
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.GetActiveGiftCardByID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

fun getActiveGiftCardByIDBlock(useCachedBalance: Boolean, giftCardID: String):
 suspend CoroutineScope.() -> APIResponse<out GetActiveGiftCardByID> = {
  val authCode = Prefs.offlineAuthCode
  if (authCode == null) {
   // A missing offline auth code short-circuits to a response carrying only this exception, with
   // no network call.
   APIResponse<GetActiveGiftCardByID>(
    null, MPAPIServiceException(
     "900", "MPX",
     getStr(R.string.error_missing_auth_code)
    ), null
   )
  } else {
   val apiType = APIType.MPGC
   val cachePolicy = MileagePlusAPIV3.cacheTimeNone
   val transactionID = generateUUID()
   val request =
    MPAPIRequestV2(
     serviceName = apiType.value, payload = MPAPIPayload(
      "getActiveGiftCards", "GET"
     )
    )
   request.addCustomerId(Prefs.customerId)
   request.addTransactionId(transactionID)
   if (apiType == APIType.MPGC && "getActiveGiftCards" != "addFOP") request.addExtraURLQueryItem(
    "transactionID", transactionID
   )
   // useCachedBalance is sent as its string form (true becomes "true"), while includeDeemMerchants
   // stays the Boolean false on every call.
   val queryItems: MutableMap<String, Any> = mutableMapOf(
    "authenticationCode" to authCode,
    "includeDeemMerchants" to false,
    "useCachedBalance" to useCachedBalance.toString(),
    "giftCardID" to giftCardID
   )
   request.addExtraURLQueryItems(queryItems)
   val apiResponse =
    MileagePlusAPIV3.apiInVoke(
     requestName = "getActiveGiftCards", kcls = GetActiveGiftCardByID::class.java,
     cachePolicy = cachePolicy, apiType = apiType, transactionId = transactionID, apiRequest = {
      GlobalScope.async(DISPATCHER_IO) {
       MileagePlusAPIV3.safeApiCall { MileagePlusAPIV3.apiClient.getActiveGiftCardByID(request) }
      }
     }
    )
   // Moves a body-level service exception onto the outer response so callers see it there; when
   // there is none, the outer exception is left untouched.
   val serviceException = apiResponse.response?.exception
   if (serviceException != null) apiResponse.exception = serviceException
   apiResponse
  }
 }
