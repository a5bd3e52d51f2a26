/*
 * Exposes Utility.kt's getters as properties; each read calls the getter again, since none stores
 * a value.
 */
package com.obtenor.mpx.app.helper

// Property forms of the getters in Utility.kt, as the callers read them
val currentEpochTime get() = getCurrentEpochTime()
val versionCode get() = getVersionCode()
val versionName get() = getVersionName()
val deviceIdMPX get() = getDeviceIdMPX()
val carrierName get() = getCarrierName()
val carteraBrandId get() = getCarteraBrandId()
/**
 * Recomputed on every read, so two reads on either side of midnight give different dates.
 */
val todayLocalYYYYMMDD get() = getTodayLocalYYYYMMDD()
val tomorrowLocalYYYYMMDD get() = getTomorrowLocalYYYYMMDD()
val localTimehhmma get() = getLocalTimehhmma()
val localTimeFormattedMdyyyy get() = getLocalTimeFormattedMdyyyy()
val dayOfWeek get() = getDayOfWeek()
val String.timestampKey get() = getTimestampKey(this)

// mplog called on the message
fun String.mplog() = mplog(this)
