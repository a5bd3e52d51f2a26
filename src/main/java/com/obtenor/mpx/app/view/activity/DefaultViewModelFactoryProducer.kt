/*
 * Exposes the activity's default view-model factory as a no-argument function value.
 */
package com.obtenor.mpx.app.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProducer(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    /**
     * The property is read on each call, not captured once at construction.
     */
    override operator fun invoke(): ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory
}
