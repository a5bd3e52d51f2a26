/*
 * Searches for restaurants near the stored coordinates one page at a time. The cuisine, latitude,
 * longitude, paging and sort order are sent as data params, and the proxy may answer from cache. A
 * payload error is copied onto the response. Otherwise a live result is saved to cache and its
 * fetch time is stored under the API name's timestamp key, but only when a location is known.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.enum_.APIType
import com.obtenor.mpx.app.extension.saveToCache
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.helper.hasLocation
import com.obtenor.mpx.app.model.api.dining.response.DiningNearby
import com.obtenor.mpx.app.model.api.mpx.MPAPIRequest
import com.obtenor.mpx.app.model.api.mpx.response.APIResponse

suspend fun requestDiningGetNearby(
  cuisineType: String,
  page: Int
): APIResponse<DiningNearby> {
  val apiName = "diningNearby"
  val request = MPAPIRequest(
    url = "merchants/search",
    method = "GET"
  )

  request.addApiDataParams(
    mapOf(
      "restaurantOrCuisine" to cuisineType,
      "latitude" to Prefs.latitude,
      "longitude" to Prefs.longitude,
      "pageSize" to 100,
      "pageNumber" to page,
      "sortBy" to "nearby",
    )
  )

  // Cache reads are allowed for up to an hour only when hasLocation() is true; otherwise every
  // call goes to the network.
  val resp = MileagePlusAPI.apiProxyAsync(
    apiName,
    request,
    DiningNearby::class.java,
    if (hasLocation()) MileagePlusAPI.cacheTimeOneHour else MileagePlusAPI.cacheTimeNone,
    APIType.RewardNetwork
  )

  resp.response?.let {
    var done = false

    if (it.exception != null) {
      resp.exception = it.exception
      done = true
    }

    // Saving is skipped on a payload error, on a cache hit and when no location exists, so the
    // timestamp reflects only the last live fetch.
    if (!done && !resp.fromCache && hasLocation()) {
      it.saveToCache(DiningNearby::class.java)
      Prefs.set(getTimestampKey(apiName), getCurrentEpochTime())
    }
  }

  return resp
}
