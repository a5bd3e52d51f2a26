// Entry point of the device-service stand-ins that are not shadows (the Android key store and the
// Maps factories), installed before Robolectric creates the app in each test and in the start
// command; the shadows themselves are listed in robolectric.properties.
package com.obtenor.mpx.stub.shadows

import com.google.android.gms.wallet.Wallet
import java.security.Security

object StandIns {
    /**
     * Registers the in-memory Android key store (replacing one an earlier sandbox registered) and
     * the Maps factories, and sets the stand-ins back: Google Pay not ready, no SNS endpoints.
     */
    fun install() {
        Wallet.paymentToken = null
        ShadowAmazonSNSClient.endpoints.clear()
        ShadowAmazonSNSClient.subscriptions.clear()
        Security.removeProvider(AndroidKeyStoreProvider.NAME)
        Security.addProvider(AndroidKeyStoreProvider())
        StandInMaps.install()
    }
}
