/*
 * Menu entry with an optional drawable id, a label, and a click action to run.
 */
package com.obtenor.mpx.app.model

import androidx.annotation.DrawableRes

data class BottomMenuItem(
    @DrawableRes val resId: Int? = null,
    val name: String,
    val action: () -> Unit
)
