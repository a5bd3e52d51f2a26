/*
 * Starts vcnGetOffersResult on DISPATCHER_IO in GlobalScope and returns the Deferred, so the work
 * is not bound to any caller's scope and keeps running if the caller is cancelled.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.visa.response.VCNGetOffers

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

fun vcnGetOffersApiResponse(request: MPAPIRequestV2): Deferred<ApiResultV2<VCNGetOffers>> =
	GlobalScope.async(DISPATCHER_IO) {
	    vcnGetOffersResult(request)
	}
