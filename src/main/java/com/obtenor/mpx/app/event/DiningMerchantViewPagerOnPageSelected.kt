/*
 * Data class wrapping one integer page position, compared by value.
 */
package com.obtenor.mpx.app.event

data class DiningMerchantViewPagerOnPageSelected(val position: Int)
