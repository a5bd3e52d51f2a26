/*
 * Three value-less actions: pay now, cancel, or display the previous purchase.
 */
package com.obtenor.mpx.app.enum_

enum class SameRecentPurchaseAction constructor() {
    PAY_NOW,
    CANCEL,
    DISPLAY_PREVIOUS_PURCHASE
}
