/*
 * Card networks with dining codes; only VISA differs from CardType, as "VISA".
 */
package com.obtenor.mpx.app.enum_

enum class CardTypeDining(val value: String)
{
    VISA("VISA"),
    MASTERCARD("MC"),
    DISCOVER("DS"),
    AMEX("AX")
}
