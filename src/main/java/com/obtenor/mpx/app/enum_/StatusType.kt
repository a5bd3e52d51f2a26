/*
 * Enabled and disabled states, carried as lower-case strings in the type field.
 */
package com.obtenor.mpx.app.enum_

enum class StatusType constructor(val type: String) {
    Enabled("enabled"),
    Disabled("disabled")
}
