/*
 * Pairs each dismiss choice with its lowercase string.
 */
package com.obtenor.mpx.app.enum_

enum class DismissType(val type: String)
{
    Remind  ("remind"),
    None    ("none")
}
