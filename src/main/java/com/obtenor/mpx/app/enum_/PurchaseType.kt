/*
 * Purchase kinds with short codes; codes ending in _G belong to the gift variants.
 */
package com.obtenor.mpx.app.enum_

enum class PurchaseType private constructor(val value: String) {
    CreditCard("CC"),
    CreditCardGift("CC_G"),
    MilesRedemptino("M"),
    MilesRedemptionGift("M_G")
}
