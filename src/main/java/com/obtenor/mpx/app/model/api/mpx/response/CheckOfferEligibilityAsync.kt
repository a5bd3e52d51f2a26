/*
 * Runs checkOfferEligibilityResult on the IO dispatcher in GlobalScope and returns the Deferred.
 * The work is therefore not cancelled when the caller's scope is cancelled.
 */
package com.obtenor.mpx.app.model.api.mpx.response

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.CheckOfferEligibility
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

internal fun checkOfferEligibilityAsync(request: MPAPIRequestV2): Deferred<ApiResultV2<CheckOfferEligibility>> {
    return GlobalScope.async(DISPATCHER_IO) {
        checkOfferEligibilityResult(request)
    }
}
