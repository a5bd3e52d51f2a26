/*
 * Pairs click, search and view events with lowercase strings.
 */
package com.obtenor.mpx.app.enum_

enum class EventType(val value: String)
{
    CLICK   ("click"),
    SEARCH  ("search"),
    VIEW    ("view")
}
