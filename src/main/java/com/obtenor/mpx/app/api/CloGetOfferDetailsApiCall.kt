/*
 * Sends a prepared request to the offer details endpoint through the shared apiClient and returns
 * the Retrofit Response unchanged.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.model.api.clo_ual.response.CLOGetOfferDetailsResponse
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import retrofit2.Response

suspend fun cloGetOfferDetailsApiCall(request: MPAPIRequestV2): Response<CLOGetOfferDetailsResponse> {
        return MileagePlusAPIV3.apiClient.cloGetOfferDetails(request)
    }
