/*
 * Lists the banner kinds, each paired with the string that names it.
 */
package com.obtenor.mpx.app.enum_

enum class BannerType(val value: String)
{
    Internal        ("internal"),
    ExternalUrl     ("externalUrl"),
    Overlay         ("overlay")
}
