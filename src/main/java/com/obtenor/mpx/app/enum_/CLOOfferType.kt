/*
 * Maps offer-type strings to constants, falling back to MilesPerDollar.
 */
package com.obtenor.mpx.app.enum_

enum class CLOOfferType(val value: String)
{
    SpendMultiple   ("SpendMultiple"),
    SpendSingle     ("SpendSingle"),
    PunchCard       ("PunchCard"),
    MilesPerDollar  ("MilesPerDollar");

    companion object
    {
        private val map = values().associateBy(CLOOfferType::value)
        // Null or unmatched input, e.g. "Bonus", yields MilesPerDollar rather than null.
        fun findBy(type: String?) = map[type] ?: MilesPerDollar
    }
}
