/*
 * Data class with a nullable name that is null when omitted.
 */
package com.obtenor.mpx.app.event

data class BackButtonClicked(val name: String? = null)
