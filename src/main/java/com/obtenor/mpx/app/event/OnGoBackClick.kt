package com.obtenor.mpx.app.event

/**
 * @Description: Event when back arrow is clicked
 */
class OnGoBackClick
