/*
 * A key function that ignores its argument and always returns null.
 */
package com.obtenor.mpx.app.view.activity

object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(p0: Any?): Nothing? = null
}
