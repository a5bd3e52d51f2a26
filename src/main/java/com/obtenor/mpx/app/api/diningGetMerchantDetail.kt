/*
 * Builds a GET request for a single merchant path and sends it through the shared proxy without
 * cache reuse. It then lifts any exception carried inside the decoded body onto the returned
 * response, so callers need check only one field.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.model.api.dining.DiningMerchant
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse

/**
 * Fetches one merchant's details by id from the RewardNetwork API, with cacheTimeNone.
 */
suspend fun requestDiningGetMerchantDetail(id: Int): APIResponse<DiningMerchant> {
  val request = MPAPIRequest(
    url = "merchants/${id}",
    method = "GET"
  )
  val resp = MileagePlusAPI.apiProxyAsync(
    "diningGetMerchantDetails",
    request,
    DiningMerchant::class.java,
    MileagePlusAPI.cacheTimeNone,
    APIType.RewardNetwork
  )

  // A null response, or a body with no exception, leaves the outer response unchanged.
  resp.response?.exception?.let {
    resp.exception = it
  }

  return resp
}
