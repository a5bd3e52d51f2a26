/*
 * Request holding a single UserData value that can be reassigned after construction.
 */
package com.obtenor.mpx.app.model.api.atl

data class UpdateUserDataRequest(
    var userData: UserData
)
