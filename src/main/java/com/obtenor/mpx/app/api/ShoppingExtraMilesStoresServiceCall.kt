/*
 * Adapts the Retrofit stores endpoint to a suspend function type. request.element is read when
 * invoke runs, so it sends whatever the holder contains at that moment.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.shopping.ShoppingExtraMilesStores
import kotlin.jvm.internal.Ref
import retrofit2.Response

internal class ShoppingExtraMilesStoresServiceCall(
    private val request: Ref.ObjectRef<MPAPIRequestV2>,
) : suspend () -> Response<ShoppingExtraMilesStores> {

    override suspend fun invoke(): Response<ShoppingExtraMilesStores> =
        MileagePlusAPIV3.apiClient.shoppingGetExtraMilesStores(request.element)
}
