package com.obtenor.mpx.app.event

// A plain named signal on the bus, e.g. "backButton" or "closeOverlay"
class Event(val name: String)
