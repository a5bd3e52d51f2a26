/*
 * Pairs each enrollment state with its display string, which may contain a space.
 */
package com.obtenor.mpx.app.enum_

enum class CLOOfferEnrollStatus(val value: String)
{
    Enrolled    ("Enrolled"),
    NotEnrolled ("Not Enrolled")
}
