/*
 * Resolves view-model creation extras, preferring the producer's result and otherwise falling back
 * to the activity's defaults.
 */
package com.obtenor.mpx.app.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null producer or a null result both fall back.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
