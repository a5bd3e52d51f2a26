/*
 * Gives EditText helpers that read trimmed text and set the field's error to the message whenever
 * a validator rejects that text, clearing it otherwise.
 */
package com.obtenor.mpx.app.extension

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Each call adds another watcher, and none is removed here.
 */
fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) =
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) = afterTextChanged.invoke(editable.toString().trim())
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
    })

fun EditText.getString() = this.text.trim().toString()
/**
 * Removes only plain spaces, so tabs inside the text remain.
 */
fun EditText.getStringNoSpaces() = this.text.toString().trim().replace(" ", "")

/**
 * Revalidates on every edit, so the error clears as soon as the text passes.
 */
fun EditText.validateOnTextChange(message: String, validator: (String) -> Boolean): Unit =
    afterTextChanged {
        this.error = if(validator(it)) null else message
    }

fun EditText.validate(message: String, validator: (String) -> Boolean) {
    this.error = if(validator(this.getString())) null else message
}

fun EditText.isEmpty() = this.getString().isEmpty()
fun EditText.isNotEmpty() = this.getString().isNotEmpty()
fun EditText.isBlank() = this.getString().isBlank()
fun EditText.isNotBlank() = this.getString().isNotBlank()
