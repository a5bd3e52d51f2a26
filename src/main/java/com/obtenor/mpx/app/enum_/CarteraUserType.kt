/*
 * Pairs the new and existing user states with integer codes 0 and 1.
 */
package com.obtenor.mpx.app.enum_

enum class CarteraUserType(val value: Int)
{
    NewUser     (0),
    ExistingUser(1)
}
