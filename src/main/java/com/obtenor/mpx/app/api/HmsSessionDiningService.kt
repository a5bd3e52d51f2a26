/*
 * Sends the request to the API client's diningGetCards endpoint, suspending.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2

suspend fun hmsSessionDiningService(request: MPAPIRequestV2) =
    MileagePlusAPIV3.apiClient.diningGetCards(request)
