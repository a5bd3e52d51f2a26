/*
 * Derives a dining merchant's state for today from shared helper values: benefits match the date
 * string localTimeFormattedMdyyyy, and hours match dayOfWeek. Open-now checks parse the hh:mma
 * strings in localTimehhmma and the day's hours. The earn rate and its description come from the
 * member tier stored in Prefs.rnMemberTier, with tiers "3" and "4" treated alike.
 */
package com.obtenor.mpx.app.extension

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.dayOfWeek
import com.obtenor.mpx.app.helper.localTimeFormattedMdyyyy
import com.obtenor.mpx.app.helper.localTimehhmma
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.dining.Benefit
import com.obtenor.mpx.app.model.api.dining.DiningMerchant
import com.obtenor.mpx.app.model.api.dining.DiningMerchantDayHours
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Uses the first benefit dated today; yields "-1" when there is none or its value is null.
 */
fun DiningMerchant.getEarnRateToday() = getBenefitToday()?.value ?: "-1"
/**
 * Joins cuisines with ", ", so ["Thai", "Sushi"] becomes "Thai, Sushi"; a null list gives an empty
 * string.
 */
fun DiningMerchant.getCuisineType() = if (cuisines!=null) {
    var name = ""
    "cuisine.isEmpty(): $name ${name.isEmpty()}  blank: ${name.isBlank()}".mplog()
    cuisines?.forEach { cuisine ->
        name += (if (name.isEmpty()) "" else ", ") + cuisine
    }
    name
} else ""

/**
 * False when hours is null, no entry matches today, or that entry's flag is null.
 */
fun DiningMerchant.isOpenToday() = hours?.find { diningMerchantHours -> diningMerchantHours.dayOfWeek == dayOfWeek }?.openForBusiness ?: false

/**
 * Returns null rather than false when the answer is unknown: no hours for today, missing open or
 * close, or a time that fails to parse.
 */
fun DiningMerchant.isOpen(): Boolean? {
    return try {
        // Only the last range of the day is checked, and last() throws on an empty list, which the
        // outer catch turns into null.
        getDayHoursToday()?.last()?.let {
            if (!it.open.isNullOrEmpty() && !it.close.isNullOrEmpty()) {
                // Locale.US makes the AM/PM marker parse as English whatever the device locale.
                val dateFormat = SimpleDateFormat("hh:mma", Locale.US)
                try {
                    val date1 = dateFormat.parse(localTimehhmma)
                    val calendar1 = Calendar.getInstance()
                    calendar1.time = date1
                    val date2 = dateFormat.parse(it.open)
                    val calendar2 = Calendar.getInstance()
                    calendar2.time = date2
                    val date3 = dateFormat .parse(it.close)
                    val calendar3 = Calendar.getInstance()
                    calendar3.time = date3

                    "now: ${calendar1.time}".mplog()
                    "open: ${calendar2.time}".mplog()
                    "close: ${calendar3.time}".mplog()

                    "is now after open time: ${calendar1.time.after(calendar2.time)}".mplog()
                    "is now before close time: ${calendar1.time.before(calendar3.time)}".mplog()

                    // Both comparisons are strict, so a current time of 09:00AM with an opening
                    // time of 09:00AM gives false.
                    calendar1.time.after(calendar2.time) && calendar1.time.before(calendar3.time)
                } catch (e: ParseException) {
                    "EXCEPTION: ${e.localizedMessage}".mplog()
                    null
                }
            } else null
        }
    } catch (e: NoSuchElementException) {
        // no opening hours listed for today
        null
    }
}

fun DiningMerchant.hasBenefitToday(): Boolean {
    // Needs today's date and a positive whole-number value; a value such as "1.5" fails
    // toIntOrNull, counts as 0 and gives false.
    return benefits?.any { it.monthDay == localTimeFormattedMdyyyy && (it.value?.toIntOrNull() ?: 0) > 0 } ?: false
}

fun DiningMerchant.getBenefitToday(): Benefit? {
    // Returns the first benefit dated today regardless of its value, unlike hasBenefitToday.
    return benefits?.filter { it.monthDay == localTimeFormattedMdyyyy }?.firstOrNull()
}

fun DiningMerchant.getDayHoursToday(): List<DiningMerchantDayHours>? {
    // The return inside also exits the function with the first matching day's ranges.
    hours?.find { diningMerchantHours -> diningMerchantHours.dayOfWeek == dayOfWeek }?.also {
        return it.dayHours
    }
    return null
}

/**
 * Lists only ranges that have both ends, for example "11:00AM - 02:00PM, 05:00PM - 10:00PM". It
 * yields an empty string if none do, and "Closed today" when the day is closed or has no ranges.
 */
fun DiningMerchant.getHoursToday(): String {
    if (isOpenToday()) {
        getDayHoursToday()?.also {
            var merchantDayHours = ""
            it.forEach {
                merchantDayHours += if (it.open.isNullOrEmpty() || it.close.isNullOrEmpty()) "" else ((if (merchantDayHours.isBlank()) "" else ", ") + "${it.open} - ${it.close}")
            }
            return merchantDayHours
        }
    }
    return "Closed today"
}

/**
 * Returns Any because the branches mix Int and Double; an unknown or null tier gets 0.5.
 */
fun getDiningEarnRate(): Any =
    when (Prefs.rnMemberTier) {
        "2" -> 3
        "3" -> 5
        "4" -> 5
        else -> 0.5
    }

/**
 * The cast holds because every branch above yields an Int or a Double.
 */
fun getDiningEarnRateDoubleValue(): Double =
    (getDiningEarnRate() as Number).toDouble()

/**
 * Picks the description resource using the same tier grouping as getDiningEarnRate.
 */
fun getDiningMemberTierDescription(): Int =
    when (Prefs.rnMemberTier) {
        "2" -> R.string.dining_your_earn_rate_as_select_member
        "3" -> R.string.dining_your_earn_rate_as_vip_member
        "4" -> R.string.dining_your_earn_rate_as_vip_member
        else -> R.string.dining_your_earn_rate_as_basic_member
    }
