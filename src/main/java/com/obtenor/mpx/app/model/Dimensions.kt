/*
 * Holds a width and height as whole numbers.
 */
package com.obtenor.mpx.app.model

data class Dimensions(val width: Int, val height: Int)
