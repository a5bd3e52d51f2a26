/*
 * Pairs display text with an MPFopActionType; both are required and non-null.
 */
package com.obtenor.mpx.app.model

import com.obtenor.mpx.app.enum_.MPFopActionType

data class MPFopAction(
    val text: String,
    val type: MPFopActionType
)
