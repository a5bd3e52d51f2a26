/*
 * Supplies the activity's view-model store through a no-argument function, read anew on each call.
 */
package com.obtenor.mpx.app.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    override operator fun invoke(): ViewModelStore =
        activity.viewModelStore
}
