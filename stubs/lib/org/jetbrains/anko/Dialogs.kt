// Stand-in for the Anko library (org.jetbrains.anko), which no registry here serves: alert
// dialogs built from a message, a title and button blocks, and toasts.
package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.widget.Toast

/**
 * Unlike Anko's generic AlertBuilder interface, which also offers items, a custom view, a neutral
 * button and cancel handling, this stub is a plain class with only a message, a title and positive
 * and negative buttons.
 */
class AlertBuilder(val ctx: Context, message: CharSequence, title: CharSequence?) {
    private val builder = AlertDialog.Builder(ctx).setMessage(message).setTitle(title)

    fun positiveButton(text: CharSequence, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(text) { dialog, _ -> onClicked(dialog) }
    }

    fun positiveButton(textResource: Int, onClicked: (dialog: DialogInterface) -> Unit) =
        positiveButton(ctx.getText(textResource), onClicked)

    fun negativeButton(text: CharSequence, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setNegativeButton(text) { dialog, _ -> onClicked(dialog) }
    }

    fun negativeButton(textResource: Int, onClicked: (dialog: DialogInterface) -> Unit) =
        negativeButton(ctx.getText(textResource), onClicked)

    fun build(): AlertDialog = builder.create()

    fun show(): AlertDialog = builder.show()
}

fun AlertBuilder.yesButton(handler: (dialog: DialogInterface) -> Unit) =
    positiveButton(android.R.string.yes, handler)

fun AlertBuilder.noButton(handler: (dialog: DialogInterface) -> Unit) =
    negativeButton(android.R.string.no, handler)

fun Context.alert(
    message: CharSequence,
    title: CharSequence? = null,
    init: (AlertBuilder.() -> Unit)? = null
): AlertBuilder = AlertBuilder(this, message, title).apply { init?.invoke(this) }

fun Context.alert(message: Int, title: Int? = null, init: (AlertBuilder.() -> Unit)? = null): AlertBuilder =
    alert(getText(message), title?.let { getText(it) }, init)

fun Context.toast(message: CharSequence): Toast =
    Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }
