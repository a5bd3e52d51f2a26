/*
 * Program states carried as lower-case strings, with a remove state beside on and off.
 */
package com.obtenor.mpx.app.enum_

enum class ProgramState constructor(val value: String) {
    ON("on"),
    OFF("off"),
    REMOVE("remove")
}
