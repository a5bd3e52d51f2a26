/*
 * Turns raw config values into display data: a program string becomes a ProgramTypeV3 constant,
 * and an ISO-style expiry date becomes a short countdown message. Both functions are stateless and
 * depend on no call order.
 */
package com.obtenor.mpx.app.extension

import com.obtenor.mpx.app.constant.TIME_MS_IN_DAY
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.model.configdatav3.new_.MainItem

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Compares program with each constant's type string; any unmatched value, including null, falls
 * back to None.
 */
fun MainItem.programType(): ProgramTypeV3 = when (program) {
    ProgramTypeV3.EGiftCard.type -> ProgramTypeV3.EGiftCard
    ProgramTypeV3.Dining.type -> ProgramTypeV3.Dining
    ProgramTypeV3.Shopping.type -> ProgramTypeV3.Shopping
    ProgramTypeV3.Button.type -> ProgramTypeV3.Button
    ProgramTypeV3.Priceline.type -> ProgramTypeV3.Priceline
    else -> ProgramTypeV3.None
}

fun String.getCLOExpirationMessageFromExpiryDate(): String? {
    return try {
        val dtf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val dcEnd = Calendar.getInstance()
        dcEnd.time = dtf.parse(this)
        val dcCurrent = Calendar.getInstance()
        val millisUntilEnd = dcEnd.timeInMillis - dcCurrent.timeInMillis
        // Integer division truncates toward zero, so 60 hours ahead gives 2 and 12 hours past
        // gives 0, not -1.
        val days = (millisUntilEnd / TIME_MS_IN_DAY).toInt()
        // Only dates a full day or more in the past reach the "Expired" branch; five or more days
        // ahead return null (no message).
        if (days < 0) {
            "Expired on $this"
        } else if (days in 0..4) {
            "Expires in " + days + " day" + (if (days > 1) "s" else "")
        } else {
            null
        }
    } catch (_: Exception) {
        // An unparsable string gives null, the same result as a far-off date.
        null
    }
}
