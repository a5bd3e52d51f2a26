/*
 * Text alignments, each carrying its lower-case name as type.
 */
package com.obtenor.mpx.app.enum_

enum class TextAlignType constructor(val type: String) {
    Center("center"),
    Left("left"),
    Right("right")
}
