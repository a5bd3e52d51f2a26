/*
 * Text-only menu entry that pairs a label with an action to run.
 */
package com.obtenor.mpx.app.model

data class BottomSimpleStringMenuItem(
    val name: String,
    val action: () -> Unit
)
