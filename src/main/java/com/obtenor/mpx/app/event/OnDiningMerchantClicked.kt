package com.obtenor.mpx.app.event

import com.obtenor.mpx.app.model.api.dining.DiningMerchant

/**
 * @Description: Dining Merchant Item clicked event
 */
class OnDiningMerchantClicked(val merchant: DiningMerchant)
