/*
 * Stateless marker class whose separate instances are never equal to each other.
 */
package com.obtenor.mpx.app.event

class OnAuthenticatedEvent
