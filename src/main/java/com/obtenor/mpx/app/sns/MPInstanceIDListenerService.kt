/*
 * Receives instance-ID token refresh callbacks and only defers to the base class.
 */
package com.obtenor.mpx.app.sns

import com.google.android.gms.iid.InstanceIDListenerService

class MPInstanceIDListenerService: InstanceIDListenerService() {
    override fun onTokenRefresh() {
        super.onTokenRefresh()

    }
}
