/*
 * Stateless marker class; separate instances are never equal, since equality is identity.
 */
package com.obtenor.mpx.app.event

class OnActionBarRightButtonClicked
