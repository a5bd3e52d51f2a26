/*
 * An event object that carries one offer id and no other state.
 */
package com.obtenor.mpx.app.event

class CLOOfferEnrolledEvent(val offerId: String)
