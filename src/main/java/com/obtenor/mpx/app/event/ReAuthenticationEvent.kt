package com.obtenor.mpx.app.event

import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.ValidateAccount

/**
 * @Description: Mpx re-authentication complete event
 */
data class ReAuthenticationEvent(val success: Boolean, val cancelled: Boolean = false, val deviceAuthenticated: Boolean = true, val validateAccount: ValidateAccount? = null, val exception: MPAPIServiceException? = null)
