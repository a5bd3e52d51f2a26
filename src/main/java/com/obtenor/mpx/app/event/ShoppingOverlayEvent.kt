/*
 * An event object that carries a single onClose flag and no other state.
 */
package com.obtenor.mpx.app.event

class ShoppingOverlayEvent(val onClose: Boolean)
