/*
 * Pairs each card network with its two-letter code string.
 */
package com.obtenor.mpx.app.enum_

enum class CardType(val value: String)
{
    VISA("VI"),
    MASTERCARD("MC"),
    DISCOVER("DS"),
    AMEX("AX")
}
