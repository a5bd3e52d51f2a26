/*
 * Passes a prebuilt request straight to the client's deleteUserDataFavorite call.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2

internal suspend fun deleteUserDataFavoriteRequest(request: MPAPIRequestV2) = MileagePlusAPIV3.apiClient.deleteUserDataFavorite(request)
