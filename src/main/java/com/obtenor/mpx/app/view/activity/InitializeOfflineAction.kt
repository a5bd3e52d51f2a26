/*
 * Callback that logs an offline start, then runs the activity's initialize routine.
 */
package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.helper.mplog

internal class InitializeOfflineAction(private val activity: MainActivityV3) : () -> Unit {
    override fun invoke() {
        mplog("initialize device offline")

        activity.initialize()
    }
}
