package com.obtenor.mpx.app.event

/**
 * @Description: Mpx re-authentication cancelled event
 */
class OnReAuthCancelEvent
