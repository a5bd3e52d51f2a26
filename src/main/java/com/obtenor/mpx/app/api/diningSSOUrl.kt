/*
 * Validates the signed-in member's account with the dining service and returns its account info,
 * provided a member id is stored. With an id, it sends a GET carrying the account number, last
 * name and a freshly generated UUID transaction id, and reads are never served from cache. A live,
 * error-free result is still written to cache and its fetch time recorded. Without an id, no
 * request is made and a 901 MPX error response is returned instead.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.model.api.dining.response.DiningValidateAccountInfo
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.shopping.response.ShoppingFeaturedOfferHeaders

suspend fun requestDiningSSOUrl(): APIResponse<out DiningValidateAccountInfo> {
  val mpid = Prefs.memberID

  return if (mpid != null) {
    val request = MPAPIRequest(
      url = "validateAccountInfo",
      method = "GET"
    )

    request.addApiDataParams(
      mapOf(
        "accountNumber" to mpid,
        "lastName" to Prefs.lastName,
        "transactionID" to generateUUID()
      )
    )

    // This return exits the function directly, so the outer if-expression only supplies the value
    // in the else branch.
    return MileagePlusAPI.apiProxyAsync(
      "validateAccountInfo",
      request,
      DiningValidateAccountInfo::class.java,
      MileagePlusAPI.cacheTimeNone,
      APIType.Dining,
    ).also { resp ->
      resp.response?.let {
        var done = false

        if (it.exception != null) {
          resp.exception = it.exception
          done = true
        }

        // Here cacheTimeNone only blocks reads; a successful live response is still stored and
        // timestamped under the validateAccountInfo key.
        if (!done && !resp.fromCache) {
          it.saveToCache(DiningValidateAccountInfo::class.java)
          Prefs.set(
            getTimestampKey("validateAccountInfo"),
            getCurrentEpochTime()
          )
        }
      }
    }
  } else {
    // Code 901 with status MPX marks the missing member id, and callers see it through exception
    // just as they would a service failure.
    APIResponse(exception = MPAPIServiceException(
      mpErrorCode = "901",
      status = "MPX",
      message = getStr(R.string.error_missing_mp_member_id)
    ))
  }
}
