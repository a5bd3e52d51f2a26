/*
 * Sends one extra-miles stores request through MileagePlusAPIV3.safeApiCall, which receives a
 * ShoppingExtraMilesStoresServiceCall built from the shared request holder, and returns its
 * ApiResultV2.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.api.v2.ApiResultV2
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.shopping.ShoppingExtraMilesStores
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class ShoppingExtraMilesStoresApiCall(
    private val request: Ref.ObjectRef<MPAPIRequestV2>,
) {
    suspend operator fun invoke(scope: CoroutineScope): ApiResultV2<ShoppingExtraMilesStores> =
        MileagePlusAPIV3.safeApiCall(apiCall = ShoppingExtraMilesStoresServiceCall(request))
}
