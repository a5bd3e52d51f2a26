// Stand-in wiring for Robolectric: before each test's application is created (MPXApplication
// opens the encrypted preferences at once), installs the device-service stand-ins that are not
// shadows (the in-memory Android key store). Registered through META-INF/services.
package com.obtenor.mpx.stub.host

import com.obtenor.mpx.stub.shadows.StandIns
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

class StandInsPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() = StandIns.install()
}
