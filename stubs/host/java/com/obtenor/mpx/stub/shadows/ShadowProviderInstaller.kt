// Stand-in for the Play services security-provider install under Robolectric: the JDK's providers
// are already in place, so installIfNeededAsync reports the provider installed, on the main thread
// as the real one does.
package com.obtenor.mpx.stub.shadows

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.security.ProviderInstaller
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(ProviderInstaller::class, isInAndroidSdk = false)
class ShadowProviderInstaller {
    companion object {
        @JvmStatic
        @Implementation
        fun installIfNeededAsync(context: Context, listener: ProviderInstaller.ProviderInstallListener) {
            // Never calls onProviderInstallFailed, which the real installer calls when it cannot
            // install.
            Handler(Looper.getMainLooper()).post { listener.onProviderInstalled() }
        }
    }
}
