/*
 * Time helpers in epoch milliseconds; getTimeDiff returns null when either end is missing.
 */
package com.jalvafen.api.analytics.utils

object TimeUtils {
    /** Epoch milliseconds. */
    val currentTime: Long
        get() = System.currentTimeMillis()

    /** end - start in milliseconds, null when either is missing. */
    fun getTimeDiff(start: Long?, end: Long?): Long? =
        if (start == null || end == null) null else end - start
}
