/*
 * Passes a caller-built request straight to the client's offers call and returns the raw Retrofit
 * Response, with no logging, caching or exception handling.
 */
package com.obtenor.mpx.app.model.api.shopping.response

import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.shopping.ShoppingExtraMilesOffers
import retrofit2.Response

suspend fun MileagePlusAPIV3.shoppingGetExtraMilesOffersRequest(mpAPIRequest: MPAPIRequestV2): Response<ShoppingExtraMilesOffers> {
    return apiClient.shoppingGetExtraMilesOffers(mpAPIRequest)
}
