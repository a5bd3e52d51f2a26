/*
 * Forwards an already built MPAPIRequestV2 to the shared client's featured-offers endpoint and
 * returns the raw Retrofit response unchanged.
 */
package com.obtenor.mpx.app.api

import com.obtenor.mpx.app.model.api.mpx.request.MPAPIRequestV2
import com.obtenor.mpx.app.model.api.shopping.response.ShoppingFeaturedOffers
import retrofit2.Response

suspend fun shoppingFeaturedOffersApiCall(request: MPAPIRequestV2): Response<ShoppingFeaturedOffers> =
    MileagePlusAPIV3.apiClient.shoppingGetFeaturedOffers(request)
