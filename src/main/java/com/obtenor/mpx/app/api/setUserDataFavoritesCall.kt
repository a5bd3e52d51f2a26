/*
 * Sends the prepared favorites request straight to the shared API client and returns its raw
 * Retrofit Response, with no wrapping or error mapping.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.model.api.UserFavoritesResponse
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import retrofit2.Response

suspend fun setUserDataFavoritesCall(request: MPAPIRequestV2): Response<UserFavoritesResponse> {
    return MileagePlusAPIV3.apiClient.setUserDataFavorites(request)
}
