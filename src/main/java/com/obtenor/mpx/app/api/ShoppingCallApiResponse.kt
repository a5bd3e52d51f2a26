/*
 * Wraps the shopping offers call as a function object that returns a Deferred result. The helper
 * builds the wrapper around a given request and invokes it at once.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.shopping.ShoppingExtraMilesOffers
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * Holds the request in a Ref, and invoke reads its element then.
 */
private class ShoppingCallApiResponse(private val request: Ref.ObjectRef<MPAPIRequestV2?>):
    () -> Deferred<ApiResultV2<ShoppingExtraMilesOffers>> {
    /**
     * Each invoke starts a new async job right away, on the IO dispatcher in GlobalScope, and
     * safeApiCall wraps the result into an ApiResultV2.
     */
    override fun invoke(): Deferred<ApiResultV2<ShoppingExtraMilesOffers>> = GlobalScope.async(
        DISPATCHER_IO
    ) {
        MileagePlusAPIV3.safeApiCall { MileagePlusAPIV3.apiClient.shoppingCallAPI(request.element!!) }
    }
}

/** The call shoppingCallAPI hands to apiInVoke, for the request it has built. */
internal fun shoppingCallApiResponse(request: MPAPIRequestV2) =
    ShoppingCallApiResponse(Ref.ObjectRef<MPAPIRequestV2?>().apply { element = request })()
