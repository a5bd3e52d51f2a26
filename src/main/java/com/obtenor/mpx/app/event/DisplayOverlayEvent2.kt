/*
 * Callers must pass url, by name when skipping the defaulted id or remind.
 */
package com.obtenor.mpx.app.event

class DisplayOverlayEvent2(val id: String? = null, val remind: Boolean = false, val url: String)
