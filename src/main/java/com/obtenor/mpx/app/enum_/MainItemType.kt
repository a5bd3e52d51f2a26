/*
 * Pairs each main list item kind with its lowercase type string.
 */
package com.obtenor.mpx.app.enum_

enum class MainItemType(val type: String)
{
    Spacer  ("spacer"),
    Text    ("text"),
    Program ("program"),
    Folder  ("folder"),
    Banner  ("banner")
}
