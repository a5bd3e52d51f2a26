// Stand-in for play-services-iid (com.google.android.gms.iid), which no registry here serves: the
// service that is told when the instance ID token is refreshed.
package com.google.android.gms.iid

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class InstanceIDListenerService : Service() {
    /**
     * Nothing here ever calls onTokenRefresh, which the real service runs when Play services
     * refreshes the token.
     */
    open fun onTokenRefresh() {}

    override fun onBind(intent: Intent?): IBinder? = null
}
