/*
 * Predicate that accepts a string only when it has at least one character.
 */
package com.obtenor.mpx.app.view.activity

object MPAddEditFOPNonEmptyCheck5 : Function1<String, Boolean> {
    override fun invoke(text: String): Boolean {
        return text.isNotEmpty()
    }
}
