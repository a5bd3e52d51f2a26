package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.GetActiveGiftCardByID
import com.obtenor.mpx.app.model.api.mpx.response.GetActiveGiftCards
import com.obtenor.mpx.app.model.api.mpx.response.GetAllSecurityQuestions
import com.obtenor.mpx.app.model.api.mpx.response.GetAuthCodeExpireTime
import com.obtenor.mpx.app.model.api.mpx.response.GenerateBarCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object MileagePlusAPI {
  suspend fun getActiveGiftCardByID(useCachedBalance: Boolean, giftCardID: String): APIResponse<GetActiveGiftCardByID>
  {
    return withContext(Dispatchers.IO) {
      // Without an offline auth code the call returns at once with a local "900"/"MPX" error, and
      // no request is sent.
      val authenticationCode = Prefs.offlineAuthCode ?: return@withContext APIResponse(
        null,
        MPAPIServiceException(
          statusCode = "900",
          type = "MPX",
          message = getStr(R.string.error_missing_auth_code)
        ),
        null
      )

      // The single-card lookup uses the list endpoint narrowed by giftCardID. Unlike
      // getActiveGiftCards it passes no cacheDuration, and it never writes the cache or the
      // timestamp.
      val request = MPAPIRequest(endpoint = "getActiveGiftCards", method = "GET", isEncrypted = false)
      request.addExtraURLQueryItems(mutableMapOf(
        "authenticationCode" to authenticationCode,
        "includeDeemMerchants" to false,
        "useCachedBalance" to useCachedBalance.toString(),
        "giftCardID" to giftCardID
      ))

      val apiResponse = apiProxyAsync(
        endpoint = "getActiveGiftCards",
        request = request,
        responseClassType = GetActiveGiftCardByID::class.java,
        type = APIType.MPGC
      )

      // Surface the service error carried in the body on the response itself
      apiResponse.response?.exception?.let { apiResponse.exception = it }

      apiResponse
    }
  }

  /**
   *    Local cache time -> 24 hours
   */
  suspend fun getActiveGiftCards(
    fetchNewData: Boolean,
    useCachedBalance: Boolean,
    merchantId: String? = null // can be used to fetch single merchant gift card data instead of all
  ): APIResponse<GetActiveGiftCards>
  {
    return withContext(Dispatchers.IO) {
      if (fetchNewData) {
        // Zeroing the timestamp that is stamped after a fresh fetch is how fetchNewData asks for a
        // non-cached result. This runs before the auth-code check, so the reset stays in place
        // even if that check fails.
        Prefs.set(getTimestampKey("getActiveGiftCards"), 0L)
      }
      val authenticationCode = Prefs.offlineAuthCode ?: return@withContext APIResponse(
        null,
        MPAPIServiceException(
          statusCode = "900",
          type = "MPX",
          message = getStr(R.string.error_missing_auth_code)
        ),
        null
      )

      val request = MPAPIRequest(endpoint = "getActiveGiftCards", method = "GET", isEncrypted = false)
      request.addExtraURLQueryItems(mutableMapOf(
        "authenticationCode" to authenticationCode,
        "includeDeemMerchants" to false,
        "useCachedBalance" to useCachedBalance.toString()
      ))

      if (merchantId != null) {
        request.addExtraURLQueryItem("merchantID", merchantId)
      }

      val apiResponse = apiProxyAsync(
        endpoint = "getActiveGiftCards",
        request = request,
        responseClassType = GetActiveGiftCards::class.java,
        cacheDuration = cacheTimeOneDay,
        APIType.MPGC
      )

      val giftCards = apiResponse.response

      if (giftCards != null) {
        val exception = giftCards.exception
        if (exception != null) {
          apiResponse.exception = exception
        } else if (!apiResponse.fromCache) {
          giftCards.saveToCache(GetActiveGiftCards::class.java)
          Prefs.set(getTimestampKey("getActiveGiftCards"), getCurrentEpochTime())
        }
      }

      apiResponse
    }
  }


  suspend fun generateBarCode(giftCardID: String): APIResponse<GenerateBarCode>
  {
    return withContext(Dispatchers.IO) {
      // Bar code generation needs the online auth code, while the gift card reads use the offline
      // one.
      val authenticationCode = Prefs.onlineAuthCode ?: return@withContext APIResponse(
        null,
        MPAPIServiceException(
          statusCode = "900",
          type = "MPX",
          message = getStr(R.string.error_missing_auth_code)
        ),
        null
      )

      val request = MPAPIRequest(endpoint = "generateBarCode", method = "GET", isEncrypted = false)
      request.addExtraURLQueryItems(mutableMapOf(
        "authenticationCode" to authenticationCode,
        "giftCardID" to giftCardID
      ))

      val apiResponse = apiProxyAsync(
        endpoint = "generateBarCode",
        request = request,
        responseClassType = GenerateBarCode::class.java,
        type = APIType.MPGC
      )

      apiResponse.response?.exception?.let { apiResponse.exception = it }

      apiResponse
    }
  }


  /**
   * The code to check is passed in rather than read from Prefs, so any code can be checked and a
   * missing one gives no "900" error here.
   */
  suspend fun getAuthCodeExpireTime(authenticationCode: String): APIResponse<GetAuthCodeExpireTime>
  {
    return withContext(Dispatchers.IO) {
      val request = MPAPIRequest(endpoint = "getAuthCodeExpireTime", method = "GET", isEncrypted = false)
      request.addExtraURLQueryItem("authenticationCode", authenticationCode)

      val apiResponse = apiProxyAsync(
        endpoint = "getAuthCodeExpireTime",
        request = request,
        responseClassType = GetAuthCodeExpireTime::class.java,
        type = APIType.MPGC
      )

      apiResponse.response?.exception?.let { apiResponse.exception = it }

      apiResponse
    }
  }


  /**
   * This call sends no auth code, so it does not depend on a stored one.
   */
  suspend fun getAllSecurityQuestions(): APIResponse<GetAllSecurityQuestions>
  {
    return withContext(Dispatchers.IO) {
      val request = MPAPIRequest(endpoint = "getAllSecurityQuestions", method = "GET", isEncrypted = false)

      val apiResponse = apiProxyAsync(
        endpoint = "getAllSecurityQuestions",
        request = request,
        responseClassType = GetAllSecurityQuestions::class.java,
        type = APIType.MPGC
      )

      apiResponse.response?.exception?.let { apiResponse.exception = it }

      apiResponse
    }
  }


}
