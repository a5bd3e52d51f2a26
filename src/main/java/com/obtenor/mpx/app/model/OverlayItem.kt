/*
 * Holds an overlay's id, action, remind flag and required url.
 */
package com.obtenor.mpx.app.model

import com.obtenor.mpx.app.model.configdatav3.new_.Action

class OverlayItem(
    val id: String? = null,
    val action: Action? = null,
    val remind: Boolean = false,
    val url: String
)
