/*
 * Formats numbers for display and converts units. Decimals are rounded to strings, cents become
 * dollar strings, dp values become pixels through the application's display density, and epoch
 * values become date strings. Locale-dependent input is parsed into a Double. A 10-digit epoch is
 * treated as seconds and scaled to milliseconds.
 */
package com.obtenor.mpx.app.extension

import com.obtenor.mpx.app.MPXApplication
import com.obtenor.mpx.app.helper.mplog

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.log10

fun Double.toOneDecimalExactly() = "%.1f".format(this)
fun Double.toTwoDecimals() = "%.2f".format(this)

/**
 * The "##.#" pattern drops a trailing zero, so 2.0 becomes "2" and 3.25 becomes "3.2" under
 * DecimalFormat's default HALF_EVEN rounding.
 */
fun Double.toOneDecimal(): String = DecimalFormat("##.#").format(this)
/**
 * Locale.ENGLISH fixes a comma for grouping and a dot for decimals, whatever the device locale:
 * 1234.5 gives "1,234.50".
 */
fun Double.toTwoDecimalsCommaSeparated() = String.format(Locale.ENGLISH, "%,.2f", this)
fun Double.toTwoDecimalsIfNeeded(): String = if (this % 1 == 0.0) toInt().toString() else toTwoDecimals()
fun Double.toOneDecimalIfNeeded(): String = (if(this % 1 == 0.0) toInt().toString() else toOneDecimal()).formatNumberWithCommas()

fun Double.removeZeroDecimal() = if (this % 1 == 0.0) this.toInt().toString() else this.toString()
/**
 * The pattern has no fraction digits, so the value is rounded to a whole number: 1234567.6 gives
 * "1,234,568".
 */
fun Double.formatNumberWithCommas(): String{
    return runCatching {
        DecimalFormat("###,###,###").format(this)
    }.getOrElse {
        this.toString()
    }
}
/**
 * The rate is stored in hundredths: 150.0 gives "1.5".
 */
fun Double.toEarnRateDisplayValue(): String = (this/100.0).toOneDecimal()

/**
 * The result is truncated: 10 dp at density 2.75 gives 27 px.
 */
fun Int.toDensityPixel(): Int = (this * MPXApplication.applicationContext().resources.displayMetrics.density).toInt()
fun Int.toPx(): Int = (this * MPXApplication.applicationContext().resources.displayMetrics.density).toInt()
fun Int.formatNumberWithCommas(): String{
    return runCatching {
        DecimalFormat("###,###,###").format(this)
    }.getOrElse {
        this.toString()
    }
}

fun Long.epochTimeToPurchaseDateString(): String? = try {
    // For example, 1700000000 has 10 digits, so it is multiplied by 1000. Millisecond values have
    // 13 digits and pass through unchanged.
    val ms = if (length() == 10) this * 1000 else this // Convert to milliseconds if it's 10 digits
    val date = Date(ms)
    SimpleDateFormat("M/d").format(date)
} catch (e: Exception) {
    null
}

fun Long.epochTimeMSToPurchaseDateStringMdYYYY(): String? = try {
    val ms = if (length() == 10) this * 1000 else this // Convert to milliseconds if it's 10 digits
    val date = Date(this)
    mplog("$this : "+SimpleDateFormat("M/d/yyyy").format(date))
    SimpleDateFormat("M/d/yyyy").format(Date(ms))
} catch (e: Exception) {
    null
}

fun Long.epochTimeMSToYYYY(): String? = try {
    val ms = if (length() == 10) this * 1000 else this // Convert to milliseconds if it's 10 digits
    val date = Date(this)
    mplog("$this : "+SimpleDateFormat("yyyy").format(date))
    SimpleDateFormat("yyyy").format(Date(ms))
} catch (e: Exception) {
    null
}

/**
 * Takes the value as milliseconds only, with no seconds detection, and formats it in the default
 * time zone.
 */
fun Long.epochTimeMSToPurchaseDateStringMMddyyyyHHmmss(): String? = try {
    val date = Date(this)
    mplog("$this : "+SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(date))
    SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(date)
} catch (e: Exception) {
    null
}


fun Long.epochTimeMSToPurchaseDateStringMMddyyyyhhmmssa(): String? = try {
    val date = Date(this)
    mplog("$this : "+SimpleDateFormat("M/d/yyyy hh:mm a").format(date))
    SimpleDateFormat("M/d/yyyy hh:mm a").format(date)
} catch (e: Exception) {
    null
}




/**
 * Counts decimal digits through log10 of the absolute value: -123 gives 3. Zero is special-cased
 * to 1 because log10(0) is negative infinity.
 */
fun Int.length() = if (this != 0) (1 + log10(abs(this.toDouble())).toInt()) else 1
fun Long.length() = if (this != 0L) 1 + log10(abs(this.toDouble())).toInt() else 1

fun getInternationalStringToDouble(num : String): Double{

    when {
        // Treats the input as US-style when the last dot follows the last comma: "1,234.5" gives
        // 1234.5.
        num.contains(",") && num.lastIndexOf(".") > num.lastIndexOf(",") -> {
            return (num.replace(",", "")).toDouble()
        }
        num.contains(",") -> {
            // Any other comma is read as a French decimal separator: "1234,5" gives 1234.5.
            val frenchFormat = NumberFormat.getInstance(Locale.FRANCE)
            return try {
                frenchFormat.parse(num).toDouble()
            } catch (e: ParseException) {
                e.printStackTrace()
                (num.replace(",", "")).toDouble()
            }
        }
        else -> {
            return num.toDouble()
        }
    }

}

/**
 * BigDecimal keeps the division exact: 12345 gives "123.45" and 5 gives "0.05".
 */
fun Long.centsToString(): String = BigDecimal(this).divide(BigDecimal(100)).setScale(2, RoundingMode.HALF_EVEN).toString()

/**
 * 1609.344 is the number of meters in an international mile.
 */
fun Double.metersToMiles() = this / 1609.344
