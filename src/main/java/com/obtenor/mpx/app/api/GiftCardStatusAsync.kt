/*
 * Runs the gift card status call in the caller's coroutine, passing GiftCardStatusCall through
 * MileagePlusAPIV3.safeApiCall to produce an ApiResultV2.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.GetGiftCardStatus

internal class GiftCardStatusAsync(
    private val request: MPAPIRequestV2
) {
    suspend operator fun invoke(): ApiResultV2<GetGiftCardStatus> {
        return MileagePlusAPIV3.safeApiCall { GiftCardStatusCall(request)() }
    }
}
