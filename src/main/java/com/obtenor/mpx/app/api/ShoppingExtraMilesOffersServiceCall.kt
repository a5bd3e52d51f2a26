/*
 * Adapts the Retrofit offers endpoint to a suspend function type. request.element is read when
 * invoke runs, not when the object is built.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.shopping.ShoppingExtraMilesOffers
import kotlin.jvm.internal.Ref
import retrofit2.Response

internal class ShoppingExtraMilesOffersServiceCall(
    private val request: Ref.ObjectRef<MPAPIRequestV2>,
) : suspend () -> Response<ShoppingExtraMilesOffers> {

    override suspend fun invoke(): Response<ShoppingExtraMilesOffers> =
        MileagePlusAPIV3.apiClient.shoppingGetExtraMilesOffers(request.element)
}
