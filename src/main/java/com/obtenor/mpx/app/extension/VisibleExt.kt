/*
 * A read-write property over getVisible and setVisible, where true means VISIBLE and false means
 * GONE.
 */
package com.obtenor.mpx.app.extension

import android.view.View

var View.visible: Boolean
    get() = getVisible()
    set(value) = setVisible(value)
