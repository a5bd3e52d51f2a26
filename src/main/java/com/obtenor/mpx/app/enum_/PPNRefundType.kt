/*
 * Refund kinds keyed by upper-case strings, with a lookup that falls back to NotFound instead of
 * null.
 */
package com.obtenor.mpx.app.enum_

enum class PPNRefundType constructor(val value: String) {
    None("NONE"),
    Partial("PARTIAL"),
    Full("FULL"),
    NotFound("NOTFOUND");

    companion object {
        private val map = values().associateBy(PPNRefundType::value)

        /**
         * Case-sensitive: null, "partial" or any unlisted string all yield NotFound.
         */
        fun findBy(type: String?): PPNRefundType {
            return map[type] ?: NotFound
        }
    }
}
