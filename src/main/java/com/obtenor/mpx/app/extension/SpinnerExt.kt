/*
 * Reads a Spinner's current selection as text by calling toString on its selected item.
 */
package com.obtenor.mpx.app.extension

import android.widget.Spinner

fun Spinner.getString(): String {
    return this.selectedItem.toString()
}
