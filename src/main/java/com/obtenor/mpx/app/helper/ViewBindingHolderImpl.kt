/*
 * Keeps a fragment's view binding only while the fragment's view lifecycle lasts. On ON_DESTROY it
 * stops observing and clears the binding, so requireBinding throws after that.
 */
package com.obtenor.mpx.app.helper

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding

class ViewBindingHolderImpl<T : ViewBinding> : ViewBindingHolder<T>, LifecycleObserver {
    var lifecycle: Lifecycle? = null
    private lateinit var fragmentName: String
    override var binding: T? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroyView() {
        lifecycle?.removeObserver(this)
        lifecycle = null
        binding = null
    }

    override fun requireBinding(block: (T.() -> Unit)?): T {
        // Runs block on the binding and returns it, or throws IllegalStateException naming the
        // fragment once the binding has been cleared.
        return binding?.apply { block?.invoke(this) } ?: throw IllegalStateException("Accessing binding outside of Fragment lifecycle: $fragmentName")
    }

    override fun initBinding(binding: T, fragment: Fragment, onBound: (T.() -> Unit)?): View {
        this.binding = binding
        // This uses viewLifecycleOwner, so the observed ON_DESTROY is the view's, and the
        // fragment's view must already exist.
        lifecycle = fragment.viewLifecycleOwner.lifecycle.also { it.addObserver(this) }
        fragmentName = fragment::class.simpleName ?: "N/A"
        onBound?.invoke(binding)
        return binding.root
    }
}
