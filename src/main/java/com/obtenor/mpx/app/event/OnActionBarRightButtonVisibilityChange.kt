/*
 * Plain class holding one Boolean flag, compared by identity, not value.
 */
package com.obtenor.mpx.app.event

class OnActionBarRightButtonVisibilityChange(val show: Boolean)
