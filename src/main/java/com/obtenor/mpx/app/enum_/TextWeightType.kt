/*
 * Font weights carried as lower-case names, with semibold written as one word.
 */
package com.obtenor.mpx.app.enum_

enum class TextWeightType constructor(val type: String) {
    Regular("regular"),
    Light("light"),
    Bold("bold"),
    SemiBold("semibold"),
    Medium("medium")
}
