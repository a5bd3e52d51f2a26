/*
 * Forwards a caller-built request straight to the API client and returns the raw Retrofit
 * response, with no credential check or caching.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.GetSecurityQuestions
import retrofit2.Response

suspend fun getSecurityQuestions(apiRequest : MPAPIRequestV2): Response<GetSecurityQuestions> = MileagePlusAPIV3.apiClient.getSecurityQuestions(apiRequest)
