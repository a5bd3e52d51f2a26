/*
 * Builds a suspend block that asks for a gift card bar code. Nothing runs until the block is
 * invoked in a CoroutineScope, so Prefs are read at call time and not when the block is created.
 * It reads the stored online auth code and builds an MPGC request carrying customer and
 * transaction IDs plus the card and merchant IDs. It then runs the request through
 * MileagePlusAPIV3.apiInVoke inside a GlobalScope async on the IO dispatcher.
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
import com.obtenor.mpx.app.model.api.mpx.response.GenerateBarCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

fun generateBarCodeBlock(giftCardID: String, merchantID: String): suspend CoroutineScope.() -> APIResponse<out GenerateBarCode> = {
 val onlineAuthCode = Prefs.onlineAuthCode
 if (onlineAuthCode == null) {
  // Without a stored online auth code, no request is sent and the block returns a response holding
  // only this exception.
  APIResponse<GenerateBarCode>(null, MPAPIServiceException("900", "MPX", getStr(R.string.error_missing_auth_code)), null)
 } else {
  val apiType = APIType.MPGC
  val cachePolicy = MileagePlusAPIV3.cacheTimeNone
  // One UUID serves as the request's transaction ID, the URL query item and the apiInVoke
  // transactionId, so all three match.
  val transactionID = generateUUID()
  val request = MPAPIRequestV2(serviceName = apiType.value, payload = MPAPIPayload("generateBarCode", "GET"))
  request.addCustomerId(Prefs.customerId)
  request.addTransactionId(transactionID)
  if (apiType == APIType.MPGC && "generateBarCode" != "addFOP") request.addExtraURLQueryItem("transactionID", transactionID)
  val apiDataParams: MutableMap<String, Any> = mutableMapOf(
   "authenticationCode" to onlineAuthCode,
   "giftCardID" to giftCardID,
   "merchantID" to merchantID
  )
  request.addApiDataParams(apiDataParams)
  val apiResponse = MileagePlusAPIV3.apiInVoke(
   requestName = "generateBarCode",
   kcls = GenerateBarCode::class.java,
   cachePolicy = cachePolicy,
   apiType = apiType,
   transactionId = transactionID,
   apiRequest = { GlobalScope.async(DISPATCHER_IO) { MileagePlusAPIV3.safeApiCall { MileagePlusAPIV3.apiClient.generateBarCode(request) } } }
  )
  // Copies a service exception reported inside the parsed body onto the outer response, so callers
  // check one field; a null body exception leaves any existing one in place.
  val serviceException = apiResponse.response?.exception
  if (serviceException != null) apiResponse.exception = serviceException
  apiResponse
 }
}
