// Stand-in wiring for Robolectric's runner: before each test's
// application is created (MPXApplication opens the encrypted preferences at once), installs the
// device-service stand-ins that are not shadows (the in-memory Android key store) and sets the
// stand-in backend back to its seed. Registered through META-INF/services.
package com.obtenor.mpx.stub.host

import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.stub.shadows.StandIns
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

class StandInsPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        StandIns.install()
        AppHost.reset()
        // A fresh install: the app's stored preferences (kept by its Prefs object across tests)
        // start empty. Before the first application exists there is nothing to clear.
        runCatching { Prefs.prefs.edit().clear().commit() }
    }
}
