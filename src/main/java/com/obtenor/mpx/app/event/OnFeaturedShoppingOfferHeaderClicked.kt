package com.obtenor.mpx.app.event

import com.obtenor.mpx.app.model.api.shopping.ShoppingResponse

/**
 * @Description: Shopping featured offer header clicked event
 */
data class OnFeaturedShoppingOfferHeaderClicked(val shoppingResponse: ShoppingResponse? = null)
