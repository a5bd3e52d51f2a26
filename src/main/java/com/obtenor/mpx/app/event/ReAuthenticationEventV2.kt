package com.obtenor.mpx.app.event

/**
 * @Description: Mpx re-authentication complete event version 2
 */
data class ReAuthenticationEventV2(val success: Boolean = false, val cancelled: Boolean = false)
