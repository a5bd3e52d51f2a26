/*
 * Names how a dining search was started, or None.
 */
package com.obtenor.mpx.app.enum_

enum class DiningSearchType
{
    CurrentLocation,
    NewSearch,
    None
}
