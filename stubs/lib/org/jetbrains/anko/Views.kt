// Stand-in for the Anko library (org.jetbrains.anko), which no registry here serves: colour
// properties of views and the window manager of a context.
package org.jetbrains.anko

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * The getter answers currentTextColor, where Anko's textColor has no getter and throws.
 */
var TextView.textColor: Int
    get() = currentTextColor
    set(color) = setTextColor(color)

var TextView.textColorResource: Int
    get() = throw UnsupportedOperationException("textColorResource can only be set")
    @JvmName("assignTextColorResource")
    set(colorId) = setTextColor(ContextCompat.getColor(context, colorId))

fun TextView.setTextColorResource(colorId: Int) = setTextColor(ContextCompat.getColor(context, colorId))

/**
 * The getter gives the ColorDrawable's colour or 0, where Anko's backgroundColor getter throws.
 */
var View.backgroundColor: Int
    get() = (background as? ColorDrawable)?.color ?: 0
    set(color) = setBackgroundColor(color)

var View.backgroundColorResource: Int
    get() = throw UnsupportedOperationException("backgroundColorResource can only be set")
    @JvmName("assignBackgroundColorResource")
    set(colorId) = setBackgroundColor(ContextCompat.getColor(context, colorId))

fun View.setBackgroundColorResource(colorId: Int) = setBackgroundColor(ContextCompat.getColor(context, colorId))

val Context.windowManager: WindowManager
    get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager
