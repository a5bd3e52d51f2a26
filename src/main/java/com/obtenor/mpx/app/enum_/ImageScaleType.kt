/*
 * Pairs image scaling modes with integer codes 0, 1 and 2.
 */
package com.obtenor.mpx.app.enum_

enum class ImageScaleType(val value: Int)
{
    FIT_CENTER  (0),
    FIT_XY      (1),
    CENTER_CROP (2)
}
