package com.obtenor.mpx.app.event

import com.obtenor.mpx.app.model.api.mpx.response.ValidateAccount

/**
 * @Description: Mpx authentication completed event
 */
data class OnMileagePlusAuthentication(val username: String?, val password: String?, val validateAccount: ValidateAccount? = null, val error: String? = null)
