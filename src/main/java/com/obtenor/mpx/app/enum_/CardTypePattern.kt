/*
 * Pairs each CardType with a regex matched against a whole digit string.
 */
package com.obtenor.mpx.app.enum_

enum class CardTypePattern(val type: CardType, val regex : Regex)
{
    /**
     * Needs at least seven digits: "4111111" matches, "411111" does not.
     */
    VISA(type = CardType.VISA, regex = Regex("^4[0-9]{6,}$")),
    MASTERCARD(type = CardType.MASTERCARD, regex = Regex("^5[1-5][0-9]{5,}$")),
    DISCOVER(type = CardType.DISCOVER, regex = Regex("^6(?:011|5[0-9]{2})[0-9]{3,}$")),
    AMEX(type =  CardType.AMEX, regex = Regex("^3[47][0-9]{5,}$"))
}
