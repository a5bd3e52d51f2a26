/*
 * Small View helpers for visibility, inflating, margins in dp and showing the keyboard.
 */
package com.obtenor.mpx.app.extension

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.core.view.updateLayoutParams

// Shown, or gone without taking space
infix fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * True only for VISIBLE; INVISIBLE and GONE both read as false.
 */
fun View.getVisible() = visibility == View.VISIBLE

/**
 * Inflates with this group's layout params but, by default, leaves adding the view to the caller.
 */
fun ViewGroup.inflate(@LayoutRes layout: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layout, this, attachToRoot)

// Margins in dp; a null side keeps its margin
fun View.margin(left: Float? = null, top: Float? = null, right: Float? = null, bottom: Float? = null) {
    // Each dp value is multiplied by density and truncated: 8dp at density 2.75 gives 22px, and
    // 7.5dp gives 20.625, which becomes 20px.
    val density = resources.displayMetrics.density
    // The view's layout params must already be MarginLayoutParams; the changed params are set back
    // on the view afterwards.
    updateLayoutParams<ViewGroup.MarginLayoutParams> {
        left?.let { leftMargin = (it * density).toInt() }
        top?.let { topMargin = (it * density).toInt() }
        right?.let { rightMargin = (it * density).toInt() }
        bottom?.let { bottomMargin = (it * density).toInt() }
    }
}

fun View.showKeyboard() {
    // Focus is requested first so that findFocus can return this view or a focusable child; if
    // nothing has focus, the view itself is passed.
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(findFocus() ?: this, InputMethodManager.SHOW_IMPLICIT)
}
