/*
 * Checks the pure helpers the screens rely on: number, money, phone and date formatting, the form
 * validators, and the program switch. Each helper is called directly with fixed inputs and
 * compared with a fixed expected result. The en-US qualifier fixes separators and English month
 * and weekday names, so every expected string depends on it. The clock-change test changes the
 * process default time zone and restores it in a finally block, because other tests in the same
 * JVM read that default. The program switch is checked through Prefs, where setProgramStatus
 * stores its result.
 */
package com.obtenor.mpx.app

import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.extension.centsToString
import com.obtenor.mpx.app.extension.formatNumberWithCommas
import com.obtenor.mpx.app.extension.formatPhone
import com.obtenor.mpx.app.extension.isValidDOB
import com.obtenor.mpx.app.extension.isValidEmail
import com.obtenor.mpx.app.extension.isValidPhone
import com.obtenor.mpx.app.extension.isValidUsername
import com.obtenor.mpx.app.extension.ppnDateInTheFuture
import com.obtenor.mpx.app.extension.ppnDateToDescriptiveDate
import com.obtenor.mpx.app.extension.setProgramStatus
import com.obtenor.mpx.app.extension.toMonthAndYear
import com.obtenor.mpx.app.extension.toTwoDecimalsCommaSeparated
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.ppnDaysInBetween
import com.obtenor.mpx.app.model.configdatav3.new_.MainItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.TimeZone

/** Rules the screens rest on: numbers and dates shown to members, the validators, program status. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class RulesTest {

    @Test
    fun numbersAndDatesShownToMembers() {
        assertEquals("1,234.50", 1234.5.toTwoDecimalsCommaSeparated())
        assertEquals("25,000", 25000.formatNumberWithCommas())
        // The String overload keeps two decimals, so 1234567.891 becomes 1,234,567.89, while the
        // Int overload above prints no decimals at all.
        assertEquals("1,234,567.89", "1234567.891".formatNumberWithCommas())
        // The value is read as cents and shown with two decimal places, so 12345 shows as 123.45.
        assertEquals("123.45", 12345L.centsToString())
        assertEquals("(312)555-1234", "3125551234".formatPhone())
        // The span crosses a year boundary and still counts whole calendar days, giving 3.
        assertEquals(3L, ppnDaysInBetween("2026-12-30", "2027-01-02"))
        assertEquals("Wed, Dec 30", "2026-12-30".ppnDateToDescriptiveDate())
        // A two-digit expiry year comes back as four digits with 20 in front, and the month keeps
        // its leading zero.
        assertEquals("09" to "2030", "09/30".toMonthAndYear())
    }

    @Test
    fun datesAcrossAClockChangeKeepWholeDays() {
        val zone = TimeZone.getDefault()
        // Both checked ranges contain a clock change in this zone, so one of their days is not 24
        // hours long. The assertions require whole-day results anyway: a span of 1 and a weekday
        // exactly 7 days on.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Chicago"))
        try {
            assertEquals(1L, ppnDaysInBetween("2026-03-08", "2026-03-09"))
            assertEquals("Wednesday, November 04, 2026", "2026-10-28".ppnDateInTheFuture(7))
        } finally {
            // Restoring the saved zone keeps later tests on the original default, even when an
            // assertion above fails.
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun validatorsRefuseWhatTheFormsMustNotSend() {
        // Punctuation and spaces around ten digits are accepted, but a string too short to hold a
        // full number is refused.
        assertTrue("(312) 555-1234".isValidPhone())
        assertFalse("555-12".isValidPhone())
        assertTrue("dana@example.com".isValidEmail())
        assertFalse("dana@".isValidEmail())
        assertFalse("   ".isValidUsername())
        // Both birth dates are taken back from today, so the check stays valid on any run date.
        // Thirty years back passes and seventeen fails, which puts the age cutoff between them.
        val adult = Calendar.getInstance().apply { add(Calendar.YEAR, -30) }
        val minor = Calendar.getInstance().apply { add(Calendar.YEAR, -17) }
        assertTrue(adult.isValidDOB())
        assertFalse(minor.isValidDOB())
    }

    @Test
    fun onlyAnEnabledProgramIsSwitchedOn() {
        MainItem(program = ProgramTypeV3.Dining.type, status = "enabled").setProgramStatus()
        assertEquals("on", Prefs.programStateDining)
        MainItem(program = ProgramTypeV3.Dining.type, status = "disabled").setProgramStatus()
        assertEquals("off", Prefs.programStateDining)
        // No status is given here, and the result is still off: only the enabled status turns a
        // program on.
        MainItem(program = ProgramTypeV3.EGiftCard.type).setProgramStatus()
        assertEquals("off", Prefs.programStateEGift)
    }
}
