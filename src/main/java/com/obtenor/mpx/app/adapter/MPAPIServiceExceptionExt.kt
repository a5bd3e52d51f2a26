/*
 * Classifies a service exception by its location and code pair, and formats it as "location-code:
 * message".
 */
package com.obtenor.mpx.app.adapter

import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

/**
 * The MPX/900 pair also satisfies noOnlineAuthCode, so it counts as both cases.
 */
fun MPAPIServiceException.isOnlineAuthCodeExpired(): Boolean = (location == "CR" && code == "112") || (location == "MPX" && code == "900")

fun MPAPIServiceException.noOnlineAuthCode(): Boolean = location == "MPX" && code == "900"

fun MPAPIServiceException.getError(): String = "$location-$code: $message"
