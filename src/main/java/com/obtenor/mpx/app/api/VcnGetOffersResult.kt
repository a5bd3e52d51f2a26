/*
 * Runs the offers request inside MileagePlusAPIV3.safeApiCall, which yields the ApiResultV2 that
 * vcnGetOffersApiResponse awaits asynchronously.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.visa.response.VCNGetOffers

suspend fun vcnGetOffersResult(request: MPAPIRequestV2): ApiResultV2<VCNGetOffers> =
	MileagePlusAPIV3.safeApiCall {
	    vcnGetOffersRequest(request)
	}
