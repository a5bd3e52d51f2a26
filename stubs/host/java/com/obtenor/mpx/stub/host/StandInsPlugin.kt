// Stand-in wiring for Robolectric's runner: before each test's
// application is created (MPXApplication opens the encrypted preferences at once), installs the
// device-service stand-ins that are not shadows (the in-memory Android key store), sets the
// stand-in backend back to its seed and starts the app's stored state and event bus empty.
// Registered through META-INF/services.
package com.obtenor.mpx.stub.host

import com.obtenor.mpx.app.constant.bus
import com.obtenor.mpx.app.helper.Prefs
import com.squareup.otto.Bus
import com.obtenor.mpx.stub.shadows.StandIns
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

class StandInsPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        StandIns.install()
        AppHost.reset()
        // A fresh install: the app's stored preferences (kept by its Prefs object across tests)
        // start empty. Before the first application exists there is nothing to clear.
        runCatching { Prefs.prefs.edit().clear().commit() }
        // A fresh process: the app's event bus keeps no subscribers of the previous test's screens.
        listOf("handlersByType", "producersByType").forEach { name ->
            (Bus::class.java.getDeclaredField(name).apply { isAccessible = true }.get(bus) as MutableMap<*, *>).clear()
        }
    }
}
