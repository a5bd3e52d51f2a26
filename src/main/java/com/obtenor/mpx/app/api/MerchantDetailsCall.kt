/*
 * Sends the merchant-details request through MileagePlusAPIV3.apiClient and returns the raw
 * Retrofit Response, reading the Ref's element only when invoke runs.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.GetMerchantDetails
import kotlin.jvm.internal.Ref
import retrofit2.Response

internal class MerchantDetailsCall(private val request: Ref.ObjectRef<MPAPIRequestV2>) {
    suspend operator fun invoke(): Response<GetMerchantDetails> {
        return MileagePlusAPIV3.apiClient.getMerchantDetails(request.element)
    }
}
