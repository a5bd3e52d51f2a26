/*
 * Provides SharedPreferences editing helpers that always finish with apply(), plus storage of
 * Double values as raw long bits.
 */
package com.obtenor.mpx.app.extension

import android.content.SharedPreferences

/**
 * The lambda must return the Editor it was given so that apply() can be chained onto it.
 */
fun SharedPreferences.apply(func: SharedPreferences.Editor.() -> SharedPreferences.Editor) =
    this.edit().func().apply()

fun SharedPreferences.edit(operation: SharedPreferences.Editor.() -> Unit) {
    val editor = edit()
    operation(editor)
    editor.apply()
}

/**
 * A Double is kept as its IEEE bit pattern in a long slot, so it must be read back with getDouble
 * and not getLong.
 */
fun SharedPreferences.Editor.putDouble(key: String, value: Double): SharedPreferences.Editor =
    putLong(key, value.toRawBits())

fun SharedPreferences.getDouble(key: String, defValue: Double): Double =
    Double.fromBits(
        getLong(
            key,
            defValue.toRawBits()
        )
    )
