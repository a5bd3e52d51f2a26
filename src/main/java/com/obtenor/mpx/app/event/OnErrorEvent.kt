package com.obtenor.mpx.app.event

import com.obtenor.mpx.app.enum_.ErrorEvent

/**
 * @Description: Event carrying an error to be handled
 */
class OnErrorEvent(val errorEvent: ErrorEvent)
