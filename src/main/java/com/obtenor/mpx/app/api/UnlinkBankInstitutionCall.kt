/*
 * Sends an already-built request to the CLO unlink-bank-institutions endpoint and returns the raw
 * Retrofit Response, without credential checks, logging or caching.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.model.api.clo_ual.response.CLOUnlinkBankInstitutionResponse
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import retrofit2.Response

internal suspend fun cloUnlinkBankInstitutionCall(request: MPAPIRequestV2): Response<CLOUnlinkBankInstitutionResponse> =
    MileagePlusAPIV3.apiClient.cloUnlinkBankInstitutions(request)
