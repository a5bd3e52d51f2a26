/*
 * Provides extension functions that turn API response models into display text, barcode content
 * and sizes, error messages, and stored state. Barcode rendering draws on a GenerateBarCode
 * response through getBarcodeString, getBarcodeFormat and getDimensions, which supply the payload,
 * the ZXing format and the size. Responses are stored as JSON by saveToCache. Each type goes to
 * its own encrypted file, named after the class's simple name in the cache directory, and
 * getCachedData reads it back. The save extensions also write auth fields, the balance and offer
 * counters into Prefs.
 */
package com.obtenor.mpx.app.extension

import android.text.format.DateUtils
import androidx.security.crypto.EncryptedFile
import com.google.zxing.BarcodeFormat
import com.obtenor.mpx.app.constant.APP_CONTEXT
import com.obtenor.mpx.app.constant.APP_FILE_DIR
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.constant.MASTER_KEY
import com.obtenor.mpx.app.constant.TIME_MS_IN_DAY
import com.obtenor.mpx.app.enum_.ErrorEvent
import com.obtenor.mpx.app.enum_.VisaOfferActivateStatus
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getCurrentEpochTime
import com.obtenor.mpx.app.helper.getDeviceDimensions
import com.obtenor.mpx.app.helper.getFOPTypeDisplayName
import com.obtenor.mpx.app.helper.getTimestampKey
import com.obtenor.mpx.app.helper.isWalmart
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.BarcodeDimenstions
import com.obtenor.mpx.app.model.ButtonGetOffersResponse
import com.obtenor.mpx.app.model.api.mpx.ContactPhone
import com.obtenor.mpx.app.model.api.mpx.FOP
import com.obtenor.mpx.app.model.api.mpx.GiftCard
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException
import com.obtenor.mpx.app.model.api.mpx.response.GenerateBarCode
import com.obtenor.mpx.app.model.api.mpx.response.GetActiveGiftCards
import com.obtenor.mpx.app.model.api.mpx.response.GetBalance
import com.obtenor.mpx.app.model.api.mpx.response.GetFOPList
import com.obtenor.mpx.app.model.api.mpx.response.PurchaseGiftCard
import com.obtenor.mpx.app.model.api.mpx.response.ValidateAccount
import com.obtenor.mpx.app.model.api.mpx.v2.APIExceptionV2
import com.obtenor.mpx.app.model.api.visa.Offer
import com.obtenor.mpx.app.model.api.visa.response.VCNGetOffers
import java.io.File
import java.nio.charset.StandardCharsets
import java.util.Locale

fun ContactPhone.format(): String {
    // Area code and number are joined with no separator, so formatPhone receives one continuous
    // run of digits.
    return "${this.areaCode}${this.phoneNo}".formatPhone()
}

/**
 * Remarks win when non-empty. Otherwise a masked number gives, for example, "<type name> ending in
 * 1234", and with neither present only the type's display name is returned.
 */
fun FOP.descriptionText(): String {
    return if (!this.remarks.isNullOrEmpty()) {
        this.remarks
    } else if (!this.maskedCardNumber.isNullOrEmpty()) {
        "${getFOPTypeDisplayName(this.cardType)} ending in ${this.maskedCardNumber}"
    } else {
        getFOPTypeDisplayName(this.cardType)
    }
}

/**
 * The first branch ignores barCodeType entirely. QR codes use barCodeFormat itself as the payload.
 * Otherwise barCodeFormat is a comma-separated list of field tokens whose values are appended in
 * order, so "CARDNUM,PIN" with card 1234 and pin 99 gives "123499". Unknown tokens are skipped,
 * and a null barCodeFormat leaves the result "".
 */
fun GenerateBarCode.getBarcodeString(merchantIdentifier: String?): String? {
    var barcodeStr: String? = ""

    if (merchantIdentifier == "WALMART") {
        barcodeStr = this.getGiftCardNumber(merchantIdentifier)
    } else if (this.barCodeType == "QR_CODE") {
        if(this.barCodeFormat != null) {
            barcodeStr = this.barCodeFormat
        }
    } else {
        this.barCodeFormat?.split(",")?.forEach {
            when (it) {
                "CARDNUM" -> {
                    var cardNum = this.giftCardNumber?.cleanGiftCardNumber()
                    // This branch is reached only when the identifier did not match the first
                    // branch. The prefix is added only if isWalmart accepts the identifier and the
                    // number is longer than 20 characters; shorter numbers are appended unchanged.
                    barcodeStr += if (isWalmart(merchantIdentifier) && (cardNum != null && cardNum.length > 20)) {
                        "87458602789000$cardNum"
                    } else {
                        cardNum
                    }
                }
                "UPC" -> {
                    barcodeStr += this.universalProductCode
                }
                "PIN" -> {
                    barcodeStr += this.pin
                }
            }
        }
    }

    return barcodeStr
}

/**
 * Checks run in order: an exact "QR_CODE" type, then any type containing "TWO", then everything
 * else. A null barCodeType also yields CODE_128, because null?.lowercase gives null, which is not
 * equal to the string "null". Only the text "null", in any letter case, returns null.
 */
fun GenerateBarCode.getBarcodeFormat(): BarcodeFormat? {
    var barcodeFormat: BarcodeFormat? = null
    if (this.barCodeType == "QR_CODE") {
        barcodeFormat = BarcodeFormat.QR_CODE
    } else if (this.barCodeType?.contains("TWO") == true) {
        barcodeFormat = BarcodeFormat.PDF_417
    } else if (this.barCodeType?.lowercase(Locale.ROOT) != "null") {
        barcodeFormat = BarcodeFormat.CODE_128
    }

    return barcodeFormat
}

/**
 * For the first listed merchant UID, a fixed label replaces the pin. Any other merchant gets "PIN:
 * <pin>", or "" when pin is null or empty.
 */
fun GenerateBarCode.getPin(merchantUID: String): String {
    var pinStr = ""
    when (merchantUID) {
        "JIFFYLUBE" -> {
            pinStr = "EXP: 0125"
        }
        else -> {
            pinStr = this.pin.let {
                if (it.isNullOrEmpty()) "" else "PIN: ${this.pin}"
            }
        }
    }

    return pinStr
}

/**
 * Only the one listed merchant UID gets the prefix, and a missing number then yields the prefix
 * alone. Every other merchant gets giftCardNumber as is, which may be null.
 */
fun GenerateBarCode.getGiftCardNumber(merchantUID: String): String? {
    when (merchantUID) {
        "WALMART" -> {
            // Walmart card numbers are prefixed with a fixed code
            return "87458602789000${this.giftCardNumber ?: ""}"
        }
    }

    return this.giftCardNumber
}

/**
 * Device dimensions only feed the logs and the non-QR width. QR codes are always 100 by 100. Any
 * other format gets half the reported width by 75, so a width of 1080 gives 540 by 75.
 */
fun GenerateBarCode.getDimensions(barcodeFormat: BarcodeFormat): BarcodeDimenstions {
    val dimensions = getDeviceDimensions(APP_CONTEXT)
    mplog("dim: ${dimensions.height}x${dimensions.height}")
    mplog("dim DP: ${dimensions.height.toDensityPixel()}x${dimensions.height.toDensityPixel()}")
    return when (barcodeFormat) {
        BarcodeFormat.QR_CODE -> {
            BarcodeDimenstions(100, 100)
        }
        else -> {
            BarcodeDimenstions( dimensions.width / 2, 75)
        }
    }
}

fun PurchaseGiftCard.hasBarcodeData() : Boolean {
    return !this.barCodeFormat.isNullOrEmptyData()
}

/**
 * A purchase counts as successful on a non-empty giftCardID alone; no other response field is
 * checked.
 */
fun PurchaseGiftCard.isSuccessfulPurchase() : Boolean {
    return !this.giftCardID.isNullOrEmpty()
}

/**
 * Matches on the nested giftCard.giftCardID and returns the first matching entry. The result is
 * null when giftCards is null or nothing matches.
 */
fun GetActiveGiftCards.getGiftCardByGiftCardId(giftCardId: String): GiftCard? {
    return this.giftCards?.filter { it.giftCard.giftCardID == giftCardId }?.takeIf {
        it.isNotEmpty()
    }?.firstOrNull()
}

/**
 * Identity and both auth codes in Prefs are overwritten, including with null codes, and
 * lastAuthenticated is set to now. The logs record only whether each code is present, never its
 * value.
 */
fun ValidateAccount.save() {
    mplog("Previous onlineAuthCode present: ${Prefs.onlineAuthCode != null}")
    mplog("New onlineAuthCode present: ${onlineAuthCode != null}")
    Prefs.memberID = this.memberID
    Prefs.memberIDHashed = this.memberID.hashed()
    Prefs.onlineAuthCode = this.onlineAuthCode
    Prefs.offlineAuthCode = this.offlineAuthCode
    Prefs.lastAuthenticated = getCurrentEpochTime()

    mplog("********* SAVED ValidateAccount_v2*********")
    mplog("memberId: ${Prefs.memberID}  lastAuthenticated: ${Prefs.lastAuthenticated}")
}

/**
 * Every call caches the response and recounts new and expiring offers. The timestamp and the
 * update flag change only when fetchedNewData is true, so re-saving a copy loaded from cache does
 * not refresh the cache's age.
 */
fun VCNGetOffers.save(fetchedNewData: Boolean = false) {
    this.saveToCache(VCNGetOffers::class.java)
    this.offerAnalyze()

    if (fetchedNewData) {
        val cachedVcnOffersEpochKey = getTimestampKey("vcnGetOffers")
        Prefs[cachedVcnOffersEpochKey] = getCurrentEpochTime()

        Prefs.vcnOffersCacheNeedsUpdate = false
    }
}

fun VCNGetOffers.sortByNew() {
    // compareValues orders false before true, so offers whose status is "new" end up after all
    // others. sortedWith is stable, so order within each group is kept.
    this.offers = this.offers?.sortedWith { o1, o2 ->
        compareValues(o1?.status == "new", o2?.status == "new")
    }?.toMutableList()
}

fun VCNGetOffers.sortByMerchantName() {
    // compareValues treats null as smallest, so offers without a merchantName come first. Names
    // compare in case-sensitive String order.
    this.offers = this.offers?.sortedWith { o1, o2 ->
        compareValues(o1?.merchantName, o2?.merchantName)
    }?.toMutableList()
}

/**
 * Activation expiry takes precedence over offer expiry. Both are treated as seconds and scaled to
 * milliseconds. Long division truncates toward zero, so 36 hours left gives 1.0 and 12 hours gives
 * 0.0. Missing or zero timestamps give null.
 */
fun Offer.daysUntilOfferExpires(): Double? {
    val expDate = (this.activations?.expirationDateTimestamp ?: this.offerExpirationTimestamp ?: 0L) * 1000
    return if (expDate > 0L) {
        val diff = (expDate - getCurrentEpochTime()) / TIME_MS_IN_DAY
        diff.toDouble()
    } else {
        null
    }
}

fun Offer.isExpiringWithinThreeDays(): Boolean {
    // Precedence here is the reverse of daysUntilOfferExpires. The check is true when the expiry
    // falls on today's local date or up to three days after it. Missing timestamps become 0, which
    // is never today.
    val expDate = (this.offerExpirationTimestamp ?: this.activations?.expirationDateTimestamp ?: 0L) * 1000
    return DateUtils.isToday(expDate) || DateUtils.isToday(expDate - TIME_MS_IN_DAY) || DateUtils.isToday(expDate - (TIME_MS_IN_DAY * 2)) || DateUtils.isToday(expDate - (TIME_MS_IN_DAY * 3))
}

fun Offer.isNew(): Boolean {
    return (this.status == "new" && this.activateStatus == VisaOfferActivateStatus.NONE)
}

fun Offer.isActivated(): Boolean {
    return (this.status == "active" || this.activateStatus == VisaOfferActivateStatus.ACTIVATED)
}

fun VCNGetOffers.offerAnalyze() {
    val offers = this.offers
    if (offers != null) {
        var newOfferCount = 0
        var expiringCount = 0
        offers.forEach { offer ->
            if (offer.isNew()) {
                newOfferCount += 1
            } else if (offer.isExpiringWithinThreeDays()) {
                expiringCount += 1
            }
        }

        // Both counters are overwritten on each analysis. A null offers list leaves the previous
        // counts in place.
        Prefs.visaNewCount = newOfferCount
        Prefs.visaExpiringCount = expiringCount

        mplog("GetOffers: Visa new offers count: ${Prefs.visaNewCount}")
        mplog("GetOffers: Visa expiring offers count: ${Prefs.visaExpiringCount}")
    }
}


fun MPAPIServiceException.error(defaultErrorMessage: String? = null): String {
    val message = defaultErrorMessage ?: this.message
    // The lookup key is location + code. A mapped ErrorEvent message beats both the caller's
    // default and the exception's own message.
    val errorMessage = ErrorEvent.getErrorByCode(this.location + this.code)?.message ?: message

    return errorMessage
}

fun APIExceptionV2.error(defaultErrorMessage: String? = null): String {
    val message = defaultErrorMessage ?: this.message
    val errorMessage = ErrorEvent.getErrorByCode(this.location + this.code)?.message ?: message

    return errorMessage
}

fun GetFOPList.save() {
    // A null or empty list writes nothing, so any earlier cache file for this type stays as it
    // was.
    if (!this.fopList.isNullOrEmpty()) {
        this.saveToCache(GetFOPList::class.java)
    } else {
        mplog("ERROR: Could not cache GetFOPList")
    }
}

fun GetBalance.save() {
    if (this.memberID.isNotEmpty()) {
        this.saveToCache(GetBalance::class.java)
        // saveToCache swallows its own exceptions, so the balance is stored here even when the
        // file write failed.
        Prefs.balance = this.balance
    } else {
        mplog("ERROR: Could not cache GetBalance")
    }
}

/**
 * The file name and the Gson type both come from javaClass, so getCachedData must be given the
 * same class to find and parse the file. Errors are logged and swallowed. Because the old file is
 * deleted first, a failed write leaves no cache for that type.
 */
fun <T> MPAPIResponse.saveToCache(javaClass: Class<T>) {
    mplog("SAVE TO CACHE: ${APP_FILE_DIR}/${javaClass.simpleName} root exists? ${APP_FILE_DIR.exists()}")
    try {

        val file = File(getCacheDirectory(), "${javaClass.simpleName}.json")

        if (file.exists() == true) {
            mplog("[DELETING EXISTING FILE] ${javaClass.simpleName}.json already exists")
            // EncryptedFile cannot write over an existing file
            file.delete()
        }

        val localFile = EncryptedFile.Builder(
            APP_CONTEXT,
            file,
            MASTER_KEY,
            EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
        ).build()

        localFile.openFileOutput().use {
            val json = GSON.toJson(this, javaClass)
            it.write(json.toByteArray(StandardCharsets.UTF_8))
        }
    } catch (ex: Exception) {
        mplog("[ERROR] COULD NOT SAVE TO CACHE: ${javaClass.simpleName}  ${ex.localizedMessage}")
        ex.printStackTrace()
    }
}

/**
 * A missing file is only logged, so removing twice is harmless.
 */
fun <T> removeFromCache(javaClass: Class<T>) {
    mplog("REMOVE FROM CACHE: ${APP_FILE_DIR}/${javaClass.simpleName} root exists? ${APP_FILE_DIR.exists()}")
    try {
        val file = File(getCacheDirectory(), "${javaClass.simpleName}.json")
        if (file.exists() == true) {
            mplog("[DELETING FILE] ${javaClass.simpleName}.json exists")
            file.delete()
        } else {
            mplog("[FILE NOT FOUND] ${javaClass.simpleName}.json doesn't exist")
        }

    } catch (ex: Exception) {
        mplog("[ERROR] COULD NOT DELETE CACHE: ${javaClass.simpleName}  ${ex.localizedMessage}")
        ex.printStackTrace()
    }
}

fun ButtonGetOffersResponse.saveToCache() {
    mplog("SAVE TO CACHE: ${APP_FILE_DIR}/ButtonGetOffersResponse root exists? ${APP_FILE_DIR.exists()}")
    try {

        // This write goes through File.writeText rather than EncryptedFile, so it overwrites in
        // place without deleting the file first.
        val file = File(getCacheDirectory(), "ButtonGetOffersResponse.json")

        val json = GSON.toJson(this, ButtonGetOffersResponse::class.java)
        file.writeText(json)
    } catch (ex: Exception) {
        mplog("[ERROR] COULD NOT SAVE TO CACHE: ButtonGetOffersResponse  ${ex.localizedMessage}")
        ex.printStackTrace()
    }
}

/**
 * Returns null when the file is absent, or when decryption or JSON parsing throws. The whole file
 * is read into memory before parsing.
 */
fun <T> getCachedData(javaClass: Class<T>): T? {
    try {
        val file = File(getCacheDirectory(), "${javaClass.simpleName}.json")
        if (file.exists() == false) {
            return null
        }

        val localFile = EncryptedFile.Builder(
            APP_CONTEXT,
            file,
            MASTER_KEY,
            EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
        ).build()

        localFile.openFileInput().use {
            return GSON.fromJson(it.readBytes().toString(Charsets.UTF_8), javaClass)
        }
    } catch (ex: Exception) {
        mplog("[Exception fetching Cached file] ${javaClass.simpleName}.json  $ex")
        return null
    }
}

fun removeCachedData() {
    // This deletes the cache directory itself as well; the next getCacheDirectory call recreates
    // it.
    deleteRecursively(getCacheDirectory())
}

/**
 * Runs its existence check on every call. mkdir creates only the last level, so APP_FILE_DIR must
 * already exist for this to succeed.
 */
fun getCacheDirectory() = File("$APP_FILE_DIR/cache").apply {
    if (!exists()) mkdir()
}


fun MPAPIServiceException.errorMessage() = "[DEBUG] $location-$location: $message"

fun deleteRecursively(fileOrDirectory: File) {
    // Children are deleted before their parent, because File.delete does not remove a directory
    // that still has contents.
    if (fileOrDirectory.isDirectory) for (child in fileOrDirectory.listFiles()) {
        deleteRecursively(child)
    }
    mplog("DELETE: ${fileOrDirectory.absoluteFile}")
    fileOrDirectory.delete()
}

fun deleteCache() {
    // Only plain files directly under APP_FILE_DIR are removed; subdirectories, including the
    // cache directory, are kept.
    APP_FILE_DIR.listFiles().forEach {
        if (it.isFile) {
            mplog("DELETE: ${it.name}  path: ${it.absoluteFile}")
            it.delete()
        }
    }
}
