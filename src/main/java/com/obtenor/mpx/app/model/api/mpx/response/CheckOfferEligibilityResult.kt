/*
 * Wraps checkOfferEligibilityCall in MileagePlusAPIV3.safeApiCall to turn the Retrofit Response
 * into an ApiResultV2. checkOfferEligibilityAsync runs this on the IO dispatcher.
 */
package com.obtenor.mpx.app.model.api.mpx.response

import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.CheckOfferEligibility
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.checkOfferEligibilityResult(request: MPAPIRequestV2): ApiResultV2<CheckOfferEligibility> {
    return MileagePlusAPIV3.safeApiCall {
        checkOfferEligibilityCall(request)
    }
}
