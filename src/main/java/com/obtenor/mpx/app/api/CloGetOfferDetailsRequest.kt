package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.model.api.clo_ual.response.CLOGetOfferDetailsResponse
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import retrofit2.Response

/** Raw Retrofit call for the offer details. */
internal suspend fun cloGetOfferDetailsRequest(
    request: MPAPIRequestV2,
): Response<CLOGetOfferDetailsResponse> =
    MileagePlusAPIV3.apiClient.cloGetOfferDetails(request)
