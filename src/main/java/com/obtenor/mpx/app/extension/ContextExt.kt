/*
 * Small Context helpers for short toasts and for reading dimension resources as pixels or dp.
 */
package com.obtenor.mpx.app.extension

import android.content.Context
import android.widget.Toast
import androidx.annotation.DimenRes

fun Context.toast(text: String) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

fun Context.px(@DimenRes dimen: Int): Int = resources.getDimension(dimen).toInt()
/**
 * Truncates the pixel size before dividing by density, so 30px at density 2.0 gives 15.0.
 */
fun Context.dp(@DimenRes dimen: Int): Float = px(dimen) / resources.displayMetrics.density
