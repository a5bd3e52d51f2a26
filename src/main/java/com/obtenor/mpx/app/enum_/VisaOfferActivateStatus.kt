/*
 * Visa offer activation states, including an in-progress state and an error state.
 */
package com.obtenor.mpx.app.enum_

enum class VisaOfferActivateStatus constructor() {
    NONE,
    IS_ACTIVATING,
    ACTIVATED,
    ERROR
}
