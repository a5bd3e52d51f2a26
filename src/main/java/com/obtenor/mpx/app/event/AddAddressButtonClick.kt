/*
 * Data class holding one message string that defaults to empty.
 */
package com.obtenor.mpx.app.event

data class AddAddressButtonClick(val message: String = "")
