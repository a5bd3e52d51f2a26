/*
 * Pairs period positions with display strings; OutOfRange shows as "Any time".
 */
package com.obtenor.mpx.app.enum_

enum class PPNCancelationCalendarPeriodType(val value: String)
{
    Before      ("Before"),
    Between     ("Between"),
    After       ("After"),
    OutOfRange  ("Any time"),
}
