/*
 * Reformats an editable's content as digits in groups of four, for example "1234 5678 9012".
 */
package com.obtenor.mpx.app.helper

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher

class CreditCardNumberFormattingTextWatcher : TextWatcher {
    /**
     * Last formatted text; comparing against it stops the replace call below from triggering
     * formatting again without end.
     */
    private var current = ""

    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun afterTextChanged(s: Editable) {

        if (s.toString() != current) {

            // Drops all non-digits, including spaces inserted earlier, so "1234 56a7" becomes
            // "1234567".
            var data = s.toString().replace(Regex("[^\\d]"), "")
            var value = ""

            // digital card has a max of 16 digits
            if (data.length <= 16) {
                // With more than 16 digits this loop is skipped and current stays the same, so the
                // replace below restores the previous formatted text and the keystroke is
                // rejected.
                for (i in data.indices) {
                    // A space goes before indexes 4, 8 and 12; for example, "123456" becomes "1234
                    // 56".
                    if (i % 4 == 0 && i > 0)
                        value += " "
                    value += data[i]
                }
                current = value
                val filterArray = arrayOfNulls<InputFilter>(0)
                s.filters = filterArray
            }

            // Update the edit text field with formatted number
            s.replace(0, s.length, current, 0, current.length)
        }
    }
}
