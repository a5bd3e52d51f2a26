/*
 * Pairs the city and airport location kinds with lowercase strings.
 */
package com.obtenor.mpx.app.enum_

enum class PPNATLLocationType(val value: String)
{
    City    ("city"),
    Airport ("airport")
}
