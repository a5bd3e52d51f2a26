/*
 * Lists the internal banner subtypes, each paired with a lowercase string.
 */
package com.obtenor.mpx.app.enum_

enum class BannerInternalSubType(val value: String)
{
    Top         ("top"),
    Category    ("category"),
    Merchant    ("merchant"),
    Purchases   ("purchases")
}
