/*
 * Extension helpers for strings and byte arrays: date and time reformatting, phone, e-mail, money
 * and zip-code cleanup, hashing, Base64, and deep-link parsing. Most date helpers parse with one
 * SimpleDateFormat pattern and format with another. They return the input, or an empty string,
 * when parsing throws ParseException. Formatters are created on every call, so the helpers keep no
 * shared state. deeplink() decodes a URL and matches its longest DeeplinkPath prefix. The
 * remaining segments fill a Deeplink whose title and subtitle depend on the matched ProgramTypeV3.
 */
package com.obtenor.mpx.app.extension

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.Base64
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.DeeplinkPath
import com.obtenor.mpx.app.enum_.ProgramType
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.ppnDaysBetweenDates
import com.obtenor.mpx.app.model.Deeplink
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.experimental.and

/**
 * Parses "MM/yy" and returns the month and the four-digit year, so "03/25" gives ("03", "2025").
 * Parsing is lenient, so "13/25" rolls over to ("01", "2026"). Any exception gives null.
 */
fun String.toMonthAndYear(): Pair<String, String>? {
    val simpleDateFormat = SimpleDateFormat("MM/yy", Locale.getDefault())
    val monthFormat = SimpleDateFormat("MM", Locale.getDefault())
    val yearFormat = SimpleDateFormat("yyyy", Locale.getDefault())

    return try {
        val date = simpleDateFormat.parse(this)
        date?.let {
            val month = monthFormat.format(it)
            val year = yearFormat.format(it)
            Pair(month, year)
        }
    } catch (e: Exception) {
        null
    }
}

/**
 * Android N and later need the explicit legacy mode flag; older versions use the one-argument
 * overload.
 */
fun String.fromHtml(): Spanned {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        Html.fromHtml(this)
    }
}

fun String.removeWhitespaces() = this.replace("""\s+""".toRegex(), "")

/**
 * Strips every dash, so "1234-5678-9012" becomes "123456789012".
 */
fun String.cleanGiftCardNumber() =
    try {
        this.replace("-", "")
    } catch (e: Exception) {
        this
    }

/**
 * The trailing 'Z' is quoted as a literal, so the time is read in the device time zone, not in
 * UTC. On a ParseException the original string is returned.
 */
fun String.formatYYYYMmmddTHHmmssZ(): String {
    return try {
        val inputDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        val outputDate = SimpleDateFormat("MMMM dd, yyyy")
        outputDate.format(inputDate.parse(this))
    } catch (e: ParseException) {
        this
    }
}

/**
 * The input is read as UTC and written in the device zone. In UTC-4, "2021-08-25T14:30:00.000Z"
 * becomes "August 25, 2021 10:30 AM" (month names follow the default locale).
 */
fun String.ppnFormatPaymentTime(): String {
    return try {
        val inputDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        inputDate.timeZone = TimeZone.getTimeZone("UTC")

        val outputDate = SimpleDateFormat("MMMM dd, yyyy hh:mm a", Locale.getDefault())
        outputDate.timeZone = TimeZone.getDefault()

        inputDate.parse(this)?.let {
            outputDate.format(it)
        } ?: this
    } catch (e: ParseException) {
        this
    }
}

fun String.ppnDateToDescriptiveDate(): String {
    return try {
        val outputDate = SimpleDateFormat("EEE, MMM d")
        outputDate.format(SimpleDateFormat("yyyy-MM-dd").parse(this))
    } catch (e: ParseException) {
        this
    }
}

fun String.ppnDateToDescriptiveDate2(): String {
    return try {
        val outputDate = SimpleDateFormat("EEEE, MMMM d, yyyy")
        outputDate.format(SimpleDateFormat("yyyy-MM-dd").parse(this))
    } catch (e: ParseException) {
        this
    }
}

fun String.ppnDateToDescriptiveDate2Abbreviated(): String {
    return try {
        val outputDate = SimpleDateFormat("EEE, MMM d, yyyy")
        outputDate.format(SimpleDateFormat("yyyy-MM-dd").parse(this))
    } catch (e: ParseException) {
        this
    }
}

/**
 * Given a date of the form "yyyy-MM-dd", returns the date daysInFuture days later
 */
fun String.ppnDateInTheFuture(daysInFuture: Int): String {
    // Null when the string is not "yyyy-MM-dd"; the function then returns an empty string.
    val inputDate = ppnDateToUTCMilliseconds()

    return inputDate?.let {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = it

        // Calendar handles month and year rollover, so "2021-08-30" plus 3 days gives "Thursday,
        // September 02, 2021".
        calendar.add(Calendar.DATE, daysInFuture) // we add daysInFuture days to the date

        // Format the result date as "Wednesday, August 25, 2021"
        val resultDate = Date(calendar.timeInMillis)
        val formatter = SimpleDateFormat("EEEE, MMMM dd, yyyy", Locale.ENGLISH)
        formatter.format(resultDate)
    } ?: ""
}

fun String.ppnDateInTheFutureAbbreviated(daysInFuture: Int): String {
    val inputDate = ppnDateToUTCMilliseconds()

    return inputDate?.let {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = it

        calendar.add(Calendar.DATE, daysInFuture) // we add daysInFuture days to the date

        // Format the result date as "Aug 25, 2021"
        val resultDate = Date(calendar.timeInMillis)
        val formatter = SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH)
        formatter.format(resultDate)
    } ?: ""
}

fun String.ppnDateInTheFutureAbbreviated2(daysInFuture: Int): String {
    val inputDate = ppnDateToUTCMilliseconds()

    return inputDate?.let {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = it

        calendar.add(Calendar.DATE, daysInFuture) // we add daysInFuture days to the date

        // Format the result date as "Aug 25"
        val resultDate = Date(calendar.timeInMillis)
        val formatter = SimpleDateFormat("MMM dd", Locale.ENGLISH)
        formatter.format(resultDate)
    } ?: ""
}

/**
 * The formatter keeps the device default time zone, so the result is local midnight of that date
 * in epoch milliseconds. The three ppnDateInTheFuture variants start from this value.
 */
fun String.ppnDateToUTCMilliseconds(): Long? {
    return try {
        val inputFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val inputDate = inputFormatter.parse(this)
        inputDate?.time
    } catch (e: ParseException) {
        null
    }
}

/**
 * Formats the date of the cancelation policy
 */
fun String.ppnCancelationDateFormat(): String {
    // The unquoted Z reads a numeric offset such as "+0000" or "-0500". The instant is then shown
    // in the device zone, so "2021-08-25T15:00:00+0000" in UTC-4 gives "Aug 25, 2021 11:00 AM".
    return try {
        val inputFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
        val outputFormatter = SimpleDateFormat("MMM dd, yyyy h:mm a")

        val calendar = Calendar.getInstance()
        val checkIn: Date = inputFormatter.parse(this)
        calendar.time = checkIn

        // Setting the calendar zone does not move the instant; the output formatter's zone is what
        // shifts the displayed time.
        val tz = TimeZone.getDefault()
        calendar.timeZone = tz
        outputFormatter.timeZone = tz

        outputFormatter.format(calendar.time)
    } catch (e: ParseException) {
        ""
    }
}

fun String.ppnCancelationDateFormat2(): String {
    return try {
        val inputFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
        // Same parsing as ppnCancelationDateFormat, but compact output such as "Aug 25 11:00AM".
        // The failure is logged before an empty string is returned.
        val outputFormatter = SimpleDateFormat("MMM d h:mma")

        val calendar = Calendar.getInstance()
        val checkIn: Date = inputFormatter.parse(this)
        calendar.time = checkIn

        val tz = TimeZone.getDefault()
        calendar.timeZone = tz
        outputFormatter.timeZone = tz

        outputFormatter.format(calendar.time)
    } catch (e: ParseException) {
        mplog("ppnCancelationDateFormat2.EXCEPTION: $e")
        ""
    }
}

fun String.ppnCancelationDateFormat3(): String {
    return try {
        // The literal 'Z' plus the explicit UTC zone make the timestamp read as UTC; only the date
        // part is shown.
        val inputFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        inputFormatter.timeZone = TimeZone.getTimeZone("UTC")
        val outputFormatter = SimpleDateFormat("MMM d, yyyy")

        val calendar = Calendar.getInstance()
        val checkIn: Date = inputFormatter.parse(this)
        calendar.time = checkIn

        val tz = TimeZone.getDefault()
        calendar.timeZone = tz
        outputFormatter.timeZone = tz

        outputFormatter.format(calendar.time)
    } catch (e: ParseException) {
        ""
    }
}

/**
 * Follows the same steps as ppnCancelationDateFormat3: read as UTC, format "MMM d, yyyy" in the
 * device zone.
 */
fun String.ppnUTCTimestampFormat(): String {
    return try {
        val inputFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        inputFormatter.timeZone = TimeZone.getTimeZone("UTC")
        val outputFormatter = SimpleDateFormat("MMM d, yyyy")

        val calendar = Calendar.getInstance()
        val checkIn: Date = inputFormatter.parse(this)
        calendar.time = checkIn

        val tz = TimeZone.getDefault()
        calendar.timeZone = tz
        outputFormatter.timeZone = tz

        outputFormatter.format(calendar.time)
    } catch (e: ParseException) {
        ""
    }
}

fun String.ppnRewardDateOnFormatDate(): String {
    return try {
        val inputFormatter = SimpleDateFormat("yyyy-MM-dd")
        val outputFormatter = SimpleDateFormat("MMM d, yyyy")

        outputFormatter.format(inputFormatter.parse(this))
    } catch (e: ParseException) {
        this
    }
}

fun String.atlCancelationDateFormat(): String {
    return try {
        // Unlike ppnCancelationDateFormat3, no UTC zone is set here, so the literal 'Z' timestamp
        // is read in the device zone.
        val inputFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val outputFormatter = SimpleDateFormat("MMM dd, yyyy")

        val calendar = Calendar.getInstance()
        val checkIn: Date = inputFormatter.parse(this)
        calendar.time = checkIn

        val tz = TimeZone.getDefault()
        calendar.timeZone = tz
        outputFormatter.timeZone = tz

        outputFormatter.format(calendar.time)
    } catch (e: ParseException) {
        ""
    }
}

/**
 * Calculates if the date passed is out of the 90-day range
 * @param checkIn checkin date string
 * @return true if ppnDaysBetweenDates(this, checkIn) is greater than 90, false otherwise
 */
fun String.ppnCancelationDateIsOutOfRange(checkIn: String): Boolean {
    return ppnDaysBetweenDates(this, checkIn) > 90L
}

/**
 * Keeps digits only and drops a leading country code 1 from 11-digit results, so "+1 (555)
 * 123-4567" becomes "5551234567".
 */
fun String.cleanPhoneNumber () =  this.replace("[^\\d]".toRegex(), "").let {
    if (it.length == 11 && it.startsWith("1")) it.substring(1) else it
}

fun String.ppnDateToDescriptiveDate3(): String {
    return try {
        val outputDate = SimpleDateFormat("MMM dd, yyyy")
        outputDate.format(SimpleDateFormat("yyyy-MM-dd").parse(this))
    } catch (e: ParseException) {
        this
    }
}

/**
 * Lowercases the input, strips its whitespace and prefixes "ATL" before hashing. So "John Doe" and
 * "johndoe" give the same 64-character lowercase hex SHA-256. Any exception returns the input
 * unchanged.
 */
fun String.hashed (): String {
    return try {
        val textRaw = buildString {
            append("ATL")
            append(this@hashed.lowercase(Locale.getDefault()).removeWhitespaces())
        }

        val digest = MessageDigest.getInstance("SHA-256")
        digest.reset()
        val rawByte = digest.digest(textRaw.toByteArray(charset("UTF-8")))
        StringBuffer().apply {
            rawByte.forEach {
                // Appends the byte plus 0x100 in hex, without its leading digit
                append(Integer.toString((it.toInt() and 0xff) + 0x100, 16).substring(1))
            }
        }.toString()
    } catch (e: Exception) {
        this
    }
}

fun String.toByteArrayUTF8() = toByteArray(Charsets.UTF_8)
fun ByteArray.toStringUTF8() = String(this, Charsets.UTF_8)

/**
 * Decodes Base64 text into bytes, with no line wrapping expected.
 */
fun String.toBase64NoWrap(): ByteArray = Base64.decode(this, Base64.NO_WRAP)

fun ByteArray.toStringNoWrap(): String = Base64.encodeToString(this, Base64.NO_WRAP)

/**
 * Decodes Base64 text with the DEFAULT flag, which tolerates line breaks.
 */
fun String.toBase64Default(): ByteArray = Base64.decode(this, Base64.DEFAULT)

/**
 * Encodes the UTF-8 bytes of the string as single-line Base64 text.
 */
fun String.toBase64GooglePayToken(): String = Base64.encode(toByteArray(Charsets.UTF_8), Base64.NO_WRAP).toString(Charsets.UTF_8)

fun ByteArray.toStringDefault(): String = Base64.encodeToString(this, Base64.DEFAULT)

/**
 * Treats the literal text "null" as empty, as well as a null or zero-length string.
 */
fun String?.isNullOrEmptyData() = this == null || this.isEmpty() || this == "null"

fun String.urlEncoded() = URLEncoder.encode(this, "UTF-8")

fun String.isValidUsername() = isNotBlank()


fun String.isValidPassword() = isNotBlank()

fun String.isValidCity() = isNotBlank()

fun String.isValidState() = isNotBlank()

/**
 * Accepts forms such as "(555) 123-4567", "555.123.4567", "+1 555 123 4567", or exactly ten bare
 * digits.
 */
fun String.isValidPhone() = Regex("^(\\+\\d{1,2}\\s)?(1[- .]?)?(\\(\\d{3}\\))?[- .]?(\\d{3})[- .]?(\\d{4})\$|^\\d{10}\$").matches(this)

/**
 * Expects bare digits, so "5551234567" becomes "(555)123-4567". Strings of two characters or fewer
 * are returned unchanged. The length checks guard each substring call.
 */
fun String.formatPhone() = "${if (length > 2) "(${substring(0,3)})" else this}${if (length > 5) substring(3,6) else ""}${if(length > 9) "-" + substring(6) else ""}"

/**
 * The start index is clamped at zero, so "123" gives "123" and an empty string gives "".
 */
fun String.getLastFour() = substring(maxOf(0, lastIndex - 3))

fun String.isValidEmail(): Boolean {
    return this.isNotEmpty() && android.util.Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

fun String.isValidPhoneNumber(): Boolean {
    return this.isNotEmpty() && android.util.Patterns.PHONE.matcher(this).matches()
}

/**
 * Groups with the default locale's separators and keeps at most two decimals, so "1234567.891"
 * gives "1,234,567.89". Non-numeric input is returned unchanged.
 */
fun String.formatNumberWithCommas(): String {
    return try {
        val df = DecimalFormat("###,###,###.##")
        df.format(this.toDouble())
    } catch (e: Exception) {
        this
    }
}

fun String.toOneDecimal(): String {
    return try {
        this.toDouble().toOneDecimal()
    } catch (e: java.lang.Exception) {
        this
    }
}

fun String.maskedEmailAddress(): String {
    return if (this.isValidEmail()) {
        val index = this.indexOf("@")
        this.let {
            StringBuilder(this).apply {
                for (i in it.indices) {
                    if (i > 0 && i < index - 1) setCharAt(i, 'x')
                }
            }.toString()
        }
    } else this
}

/**
 * Removes dollar signs and commas before parsing, so "1,234.5" gives "$1,234.50". Unparsable text
 * gives "0".
 */
fun String.formatToDollars(): String {
    return this.replace("[$,]".toRegex(), "").toDoubleOrNull()?.let {
        val numberFormat = NumberFormat.getCurrencyInstance(Locale("en", "US"))
        numberFormat.format(it)
    } ?: "0"
}

/**
 * Splits the string into groups of four, the last possibly shorter. Each group is wrapped in a
 * font tag whose color alternates starting with the first color. Each group is followed by four
 * spaces, so "1234567890" yields three tagged groups.
 */
fun String.formatBarcodeNumber(): String {
    var newString = ""
    var index = 0

    for(i in this.indices.step(4)) {
        newString += "<font color='#${if (index++ % 2 == 0) "2A5BA6" else "5a5a5a"}'>${substring(i, if (i + 4 < length) i + 4 else length)}</font>    "
    }

    return newString
}

/**
 * Exact, case-sensitive match on each type string; anything else is null.
 */
fun String.getProgramType(): ProgramType? {
    return when (this) {
        ProgramType.EGiftCard.type -> ProgramType.EGiftCard
        ProgramType.Dining.type -> ProgramType.Dining
        ProgramType.Shopping.type -> ProgramType.Shopping
        ProgramType.Visa.type -> ProgramType.Visa
        else -> null
    }
}

/**
 * "1,234.5" gives 1234.5f; text that still fails to parse gives 0f.
 */
fun String.toFloatWithNoCommas(): Float {
    return try {
        this.replace(",", "").toFloat()
    } catch (e: NumberFormatException) {
        0f
    }
}

fun String.isDouble(): Boolean {
    return try {
        toDouble()
        true
    } catch (e: NumberFormatException) {
        false
    }
}

fun String.isInt(): Boolean {
    return try {
        toInt()
        true
    } catch (e: NumberFormatException) {
        false
    }
}

fun String.capitalized(): String {
    return if (isNotEmpty()) {
        // Only a lowercase first character is title-cased; the rest of the string is left as is.
        this[0].let { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() } + substring(1)
    } else {
        this
    }
}

fun String.to12HourFormat(): String {
    // Any "AM" or "PM" selects the 12-hour input pattern. "14:05" and "02:05 PM" both become "2:05
    // PM". Text matching neither pattern makes parse throw ParseException to the caller.
    val inputFormat = if (this.contains("AM") || this.contains("PM")) {
        SimpleDateFormat("hh:mm a", Locale.ENGLISH)
    } else {
        SimpleDateFormat("HH:mm", Locale.ENGLISH)
    }
    val outputFormat = SimpleDateFormat("h:mm a", Locale.ENGLISH)
    val date = inputFormat.parse(this.trim())
    return date?.let { outputFormat.format(it) } ?: this
}

fun String.toTitleCase(): String {
    // Splitting on single spaces keeps runs of spaces, so "hELLO  wORLD" becomes "Hello  World".
    return this.split(" ").joinToString(" ") { word ->
            if (word.isNotEmpty()) word[0].uppercaseChar() + word.substring(1).lowercase(Locale.getDefault()) else ""
        }
}

fun String.ppnCleanedZipCode(): String {
    var zip = this
    // Takes the first run of five digits, so "62704-1234" gives "62704". With no match the input
    // is returned.
    val result = "\\d{5}".toRegex().find(this)
    result?.let {
        zip = it.value
    }
    return zip
}

fun String.ppnCleanedZipCode2(): String {
    var zip = this
    // Needs a two-capital-letter word, one whitespace, then five digits. "Springfield, IL
    // 62704-1234" gives "62704", while "il 62704" returns the input unchanged.
    val result = """\b[A-Z]{2}\b\s(\d{5})""".toRegex().find(this)
    result?.groups?.get(1)?.let {
        zip = it.value
    }
    return zip
}

/**
 * Returns the first segment after the prefix, so "abc123/more" with prefix "abc" gives "123".
 */
fun String.deeplinkId(programPrefix: String): String = this.removePrefix(programPrefix).split("/").first()

//region Deeplink

fun String.deeplink(): Deeplink? {
    try {
        // A malformed percent escape makes decode throw, which the catch turns into null.
        val decodedURL = URLDecoder.decode(this, StandardCharsets.UTF_8.toString())
        val queryItems = decodedURL.split("/").filter { it.isNotEmpty() }

        // Sorting by descending length makes the longest matching path prefix win over a shorter
        // one that shares its start.
        val type = DeeplinkPath.values().sortedWith { first, second -> second.value.length - first.value.length }.firstOrNull { decodedURL.startsWith(it.value) }

        var merchantId: String? = null
        var category: String? = null
        var payload: String? = null

        var programTypeName = type?.value?.split("/")?.first()

        type?.let {
            val firstItems = it.value.split("/").filter { it.isNotEmpty() }

            // The segment right after the matched prefix is the id. For a prefix with two
            // non-empty segments, idIndex is 2 when the URL has a third segment. Any later
            // segments are rejoined with "/" as payload.
            val idIndex = firstItems.size.takeIf { queryItems.size > it }

            idIndex?.let { index ->
                if (type == DeeplinkPath.MPGC_CATEGORY) category = queryItems.getOrNull(index)
                else merchantId = queryItems.getOrNull(index)

                payload = queryItems.size.takeIf { it > index + 1 }?.let {
                    queryItems.drop(index + 1).joinToString("/")
                }
            }
        }

        // When no path matches, the URL's first segment is used as the program type name.
        val firstSegment = if (type == null && queryItems.isNotEmpty()) queryItems[0] else programTypeName

        firstSegment?.let { programTypeName = firstSegment }

        val programType = ProgramTypeV3.fromType(programTypeName ?: "")

        val programDisplayName = programType?.displayName

        // A merchant id gives "search" for Priceline and "merchant" otherwise. A category gives
        // "category". With neither, Priceline gives "search" and any other program gives
        // "program".
        val action = if (merchantId != null) if (programType == ProgramTypeV3.Priceline) "search" else "merchant" else if (category != null) "category" else if (programType == ProgramTypeV3.Priceline) "search" else "program"

        val subtitle = if (programDisplayName.isNullOrEmpty()) getStr(R.string.deeplink_default_message) else "You clicked on a link that takes you to the $programDisplayName section."
        return Deeplink("Continue to $action?", subtitle,"Continue", type, programType, merchantId, category, payload)
    } catch (ex: Exception) {
        return null
    }
}

//endregion
