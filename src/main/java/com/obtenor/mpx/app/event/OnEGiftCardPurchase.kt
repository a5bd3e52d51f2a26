package com.obtenor.mpx.app.event

/**
 * @Description: Event triggered when eGiftCard is purchased
 */
class OnEGiftCardPurchase
