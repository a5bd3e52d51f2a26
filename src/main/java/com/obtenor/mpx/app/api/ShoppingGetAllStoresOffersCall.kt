/*
 * Sends the request to the shared MileagePlusAPIV3 client as a suspending call and returns the raw
 * Retrofit response.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.shopping.response.GetAllStoresOffers
import retrofit2.Response

suspend fun shoppingGetAllStoresOffersCall(request: MPAPIRequestV2): Response<GetAllStoresOffers> {

    // Callers must check the success status themselves.
    return MileagePlusAPIV3.apiClient.shoppingGetAllStoresOffers(request)
}
