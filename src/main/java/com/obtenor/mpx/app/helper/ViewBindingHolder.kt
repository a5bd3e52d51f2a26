/*
 * initBinding stores a fragment's view binding and returns its root view, and requireBinding hands
 * the stored binding back out.
 */
package com.obtenor.mpx.app.helper

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

interface ViewBindingHolder<T : ViewBinding> {

    val binding: T?

    fun requireBinding(block: (T.() -> Unit)? = null): T

    fun initBinding(binding: T, fragment: Fragment, onBound: (T.() -> Unit)?): View
}
