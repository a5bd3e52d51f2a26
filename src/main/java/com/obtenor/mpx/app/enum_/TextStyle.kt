/*
 * Value-less text style levels, running from Title down to Light.
 */
package com.obtenor.mpx.app.enum_

enum class TextStyle constructor() {
    Title,
    Subtitle,
    Normal,
    Light
}
