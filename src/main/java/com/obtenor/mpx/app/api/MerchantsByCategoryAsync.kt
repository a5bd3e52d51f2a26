/*
 * Starts the merchants-by-category request on the IO dispatcher in GlobalScope and returns its
 * Deferred, so cancelling the caller's scope does not cancel the request.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.GetMerchantsByCategory

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

fun MileagePlusAPIV3.merchantsByCategoryAsync(request: MPAPIRequestV2): Deferred<ApiResultV2<GetMerchantsByCategory>> =
    GlobalScope.async(DISPATCHER_IO) { merchantsByCategoryResult(request) }
