/*
 * Text sizes pairing a lower-case name with a size of 14, 16 or 22.
 */
package com.obtenor.mpx.app.enum_

enum class TextSizeType constructor(val type: String, val size: Int) {
    Regular("regular", 16),
    Smaller("smaller", 14),
    Larger("larger", 22)
}
