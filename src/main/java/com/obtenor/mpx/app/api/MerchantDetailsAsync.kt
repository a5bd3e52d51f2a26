/*
 * Mirrors the categories wrapper for merchant details. Each invoke returns a Deferred that is
 * started in GlobalScope on DISPATCHER_IO and runs MerchantDetailsSafeCall with the shared request
 * Ref.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.mpx.response.GetMerchantDetails
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

internal class MerchantDetailsAsync(
    private val request: Ref.ObjectRef<MPAPIRequestV2>
) : () -> Deferred<ApiResultV2<GetMerchantDetails>> {
    override fun invoke(): Deferred<ApiResultV2<GetMerchantDetails>> {
        return GlobalScope.async(DISPATCHER_IO) {
            // Here this is the scope of the async coroutine, not the caller's scope.
            MerchantDetailsSafeCall(request).invoke(this)
        }
    }
}
