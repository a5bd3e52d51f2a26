package com.obtenor.mpx.app.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * extrasProducer defaults to null but comes first, so omitting it requires naming the activity
 * argument.
 */
class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)? = null,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    // Falls back to the activity's default extras when no producer is given or it yields null
    override operator fun invoke(): CreationExtras {
        val factoryPromise = extrasProducer?.invoke()
        return if (factoryPromise != null) {
            factoryPromise
        } else {
            activity.defaultViewModelCreationExtras
        }
    }
}
