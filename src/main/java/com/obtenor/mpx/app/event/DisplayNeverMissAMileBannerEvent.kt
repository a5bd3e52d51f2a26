/*
 * Data class with one Boolean flag that defaults to false.
 */
package com.obtenor.mpx.app.event

data class DisplayNeverMissAMileBannerEvent(val show: Boolean = false)
