/*
 * Sends the offers request through MileagePlusAPIV3's Retrofit client and returns the raw
 * Response.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.visa.response.VCNGetOffers

import retrofit2.Response

suspend fun vcnGetOffersRequest(request: MPAPIRequestV2): Response<VCNGetOffers> =
	MileagePlusAPIV3.apiClient.vcnGetOffers(request)
