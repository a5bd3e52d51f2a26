/*
 * Returns the activity's view model store when invoked, looking it up at the time of the call.
 */
package com.obtenor.mpx.app.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class MainActivityV3ViewModelStore(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
