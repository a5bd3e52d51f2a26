// Stand-in for Google Play services availability under Robolectric, which has no Play services:
// GoogleApiAvailability reports them present (ConnectionResult.SUCCESS).
package com.obtenor.mpx.stub.shadows

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(GoogleApiAvailability::class, isInAndroidSdk = false)
class ShadowGoogleApiAvailability {
    /**
     * Always SUCCESS, for any context and any minimum version asked.
     */
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS

    @Implementation
    fun isGooglePlayServicesAvailable(context: Context, minApkVersion: Int): Int = ConnectionResult.SUCCESS
}
