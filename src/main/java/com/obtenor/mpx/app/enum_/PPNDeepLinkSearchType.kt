/*
 * Maps deep-link search modes to string values and resolves a raw string back to a mode.
 */
package com.obtenor.mpx.app.enum_

enum class PPNDeepLinkSearchType private constructor(val value: String) {
    AutoSearch("gosearch"),
    AutoFill("search");

    companion object {
        /**
         * Scans all entries for an exact, case-sensitive match and returns null on a miss, so
         * "GoSearch" gives null.
         */
        fun fromValue(value: String): PPNDeepLinkSearchType? {
            return values().firstOrNull { v -> v.value == value }
        }
    }
}
