/*
 * Stateless marker class; it carries no data, only its type matters.
 */
package com.obtenor.mpx.app.event

class OnBackButtonClicked
