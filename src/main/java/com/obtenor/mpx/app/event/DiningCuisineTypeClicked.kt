/*
 * Data class wrapping a single non-null cuisine type string.
 */
package com.obtenor.mpx.app.event

data class DiningCuisineTypeClicked(val cuisineType: String)
