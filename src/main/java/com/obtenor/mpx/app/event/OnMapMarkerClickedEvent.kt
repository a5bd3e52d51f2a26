package com.obtenor.mpx.app.event

// id is the tag of the tapped map marker
class OnMapMarkerClickedEvent(val id: String)
