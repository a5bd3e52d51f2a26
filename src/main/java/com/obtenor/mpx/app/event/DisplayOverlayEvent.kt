/*
 * Plain class holding a HeaderBanner plus a flag defaulting to false.
 */
package com.obtenor.mpx.app.event

import com.obtenor.mpx.app.model.HeaderBanner

class DisplayOverlayEvent(val headerBanner: HeaderBanner, val isSpecialBanner:Boolean=false)
