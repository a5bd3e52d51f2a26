/*
 * Holds a width and height pair for a barcode.
 */
package com.obtenor.mpx.app.model

data class BarcodeDimenstions(val width: Int, val height: Int)
