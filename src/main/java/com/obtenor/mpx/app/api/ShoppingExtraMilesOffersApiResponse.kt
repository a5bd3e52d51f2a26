/*
 * Wraps the offers call as a no-argument function that returns a Deferred, so apiInVoke can start
 * it and await the ApiResultV2 later.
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

internal class ShoppingExtraMilesOffersApiResponse(
    private val request: Ref.ObjectRef<MPAPIRequestV2>,
) : () -> Deferred<ApiResultV2<ShoppingExtraMilesOffers>> {

    /**
     * Each invoke starts a new coroutine in GlobalScope on DISPATCHER_IO, so it is not tied to the
     * caller's scope. Calling it twice sends two requests.
     */
    override fun invoke(): Deferred<ApiResultV2<ShoppingExtraMilesOffers>> = GlobalScope.async(DISPATCHER_IO) {
        ShoppingExtraMilesOffersApiCall(request).invoke(this)
    }
}
