/*
 * Describes a deep link target: display text that defaults to string resources through getStr,
 * plus an optional path type, program and identifiers.
 */
package com.obtenor.mpx.app.model

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.DeeplinkPath
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.helper.getStr

data class Deeplink(
    val title     : String = getStr(R.string.deeplink_default_title),
    val message   : String = getStr(R.string.deeplink_default_message),
    val buttonLabel      : String = getStr(R.string.deeplink_default_button_label),
    val pathType  : DeeplinkPath? = null,
    val program   : ProgramTypeV3? = null,
    val id        : String? = null,
    val categoryId: String? = null,
    val name      : String? = null,

)
