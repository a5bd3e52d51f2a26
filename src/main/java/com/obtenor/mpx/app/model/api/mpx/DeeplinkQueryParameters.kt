/*
 * Mutable holder for four optional query values, each null until set.
 */
package com.obtenor.mpx.app.model.api.mpx

data class DeeplinkQueryParameters (
    var userShortToken : String? = null,
    var sessionID : String? = null,
    var deviceID : String? = null,
    var ppnSearch : String? = null
)
