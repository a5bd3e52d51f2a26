/*
 * Returns the activity's default view-model factory whenever invoked, so callers can take the
 * factory as a plain function.
 */
package com.obtenor.mpx.app.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
