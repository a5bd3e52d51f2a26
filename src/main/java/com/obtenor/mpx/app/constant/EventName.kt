/*
 * Lists string names for app events: closing the overlay, a new session, config load results,
 * per-program entries, a new location and the device going offline. Each is inlined where it is
 * used.
 */
package com.obtenor.mpx.app.constant

object EventName {

    const val CLOSE_OVERLAY = "closeOverlay"

    const val NEW_SESSION = "NewSession"

    const val LOAD_APP_CONFIG_SUCCESS = "LOAD_APP_CONFIG_SUCCESS"
    const val LOAD_APP_CONFIG_ERROR = "LOAD_APP_CONFIG_ERROR"

    const val MY_ACCOUNT = "MY_ACCOUNT"
    const val NEW_LOCATION = "NEW_LOCATION"
    const val PROGRAM_BUTTON = "PROGRAM_BUTTON"
    const val PROGRAM_DINING = "PROGRAM_DINING"
    const val PROGRAM_PPN = "PROGRAM_PPN"
    /**
     * This holds the same string as APIName.GET_MERCHANT_CATEGORIES.
     */
    const val GET_MERCHANT_CATEGORIES = "getMerchantCategories"
    const val PROGRAM_EGIFT = "PROGRAM_EGIFT"
    const val PROGRAM_SHOPPING = "PROGRAM_SHOPPING"
    const val PROGRAM_MORE_OFFERS = "PROGRAM_MORE_OFFERS"
    const val PROGRAM_VISA = "PROGRAM_VISA"
    const val DEVICE_OFFLINE = "DEVICE_OFFLINE"
}
