/*
 * Names the indicator styles: dots, text, or none.
 */
package com.obtenor.mpx.app.enum_

enum class IndicatorType
{
    Dots,
    Text,
    None
}
