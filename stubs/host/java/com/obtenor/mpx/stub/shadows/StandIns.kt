// Entry point of the device-service stand-ins that are not shadows: a test or the start command
// calls StandIns.install() before the app starts. The shadows themselves are listed in
// robolectric.properties.
package com.obtenor.mpx.stub.shadows

import java.security.Security

object StandIns {
    /** Registers the in-memory Android key store, replacing one an earlier sandbox registered. */
    fun install() {
        Security.removeProvider(AndroidKeyStoreProvider.NAME)
        Security.addProvider(AndroidKeyStoreProvider())
    }
}
