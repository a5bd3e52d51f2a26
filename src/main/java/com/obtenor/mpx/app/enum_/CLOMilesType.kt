/*
 * Distinguishes plain miles from miles per dollar; the constants carry no value.
 */
package com.obtenor.mpx.app.enum_

enum class CLOMilesType
{
    Miles,
    MilesPerDollar
}
