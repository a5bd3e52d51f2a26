/*
 * Data class holding one message string, empty unless given explicitly.
 */
package com.obtenor.mpx.app.event

data class AddPhoneButtonClick(val message: String = "")
