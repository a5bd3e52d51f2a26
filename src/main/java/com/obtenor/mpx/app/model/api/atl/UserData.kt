/*
 * Mutable customer record: customerId and mpHash are required, while device and flag fields
 * default to null.
 */
package com.obtenor.mpx.app.model.api.atl

data class UserData(
        var customerId: String,
        var mpHash: String,
        var deviceToken: String? = null,
        var deviceArn: String? = null,
        var enrollVisa: Boolean? = null,
        var chase: Boolean? = null,
        var purchased: Boolean? = null
)
