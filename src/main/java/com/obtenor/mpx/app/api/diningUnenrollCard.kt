/*
 * Removes one card from the current member's enrollment by sending an uncached DELETE to the
 * member's card path. The member id from Prefs is required. When it is null, no call is made and
 * the same 901 missing-member-id error is returned. An exception reported inside the payload is
 * copied onto the response, so callers check a single field.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.dining.response.DiningUnenrollCard
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse

suspend fun requestDiningUnenrollCard(cardId: String): APIResponse<out DiningUnenrollCard> {
  val accountId = Prefs.memberID

  return if (accountId != null) {
    val request = MPAPIRequest(
      url = "members/${accountId}/cards/${cardId}",
      method = "DELETE"
    )

    val resp = MileagePlusAPI.apiProxyAsync(
      "diningUnenrollCard",
      request,
      DiningUnenrollCard::class.java,
      MileagePlusAPI.cacheTimeNone,
      APIType.RewardNetwork
    )

    resp.response?.exception?.let {
      resp.exception = it
    }

    resp
  } else {
    APIResponse(exception = MPAPIServiceException(
      mpErrorCode = "901",
      status = "MPX",
      message = getStr(R.string.error_missing_mp_member_id)
    ))
  }
}
