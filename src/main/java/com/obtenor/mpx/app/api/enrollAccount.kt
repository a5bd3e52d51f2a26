/*
 * Posts enrollment fields as a JSON body to the MPGC enrollAccount_v3 endpoint, adding an optional
 * deviceId query item, and raises any payload exception to the response's top level.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse
import com.obtenor.mpx.app.model.api.mpx.response.EnrollAccount

suspend fun requestEnrollAccount(
  deviceId: String?,
  params: Map<String, Any?>
): APIResponse<EnrollAccount> {
  val request = MPAPIRequest(
    "enrollAccount_v3",
    method = "POST",
  ).apply {
    // A null deviceId adds no query item at all rather than an empty one.
    if (deviceId != null) {
      addExtraURLQueryItem("deviceId", deviceId)
    }

    addJsonBodyParams(params)
  }

  // No cache time is passed, so the proxy's default applies.
  return MileagePlusAPI.apiProxyAsync(
    "enrollAccount_v3",
    request,
    EnrollAccount::class.java,
    apiType = APIType.MPGC
  ).also { resp ->
    resp.response?.exception?.let {
      resp.exception = it
    }
  }
}
