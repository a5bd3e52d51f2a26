// The test runner of the tests and the start command: Robolectric's, with the device-service
// stand-ins that are not shadows (StandIns: the Android key store) installed in the sandbox, and
// the stand-in backend started (or set back to its seed), before Robolectric creates MPXApplication,
// whose onCreate already opens the encrypted preferences.
package com.obtenor.mpx.stub.host

import com.obtenor.mpx.stub.shadows.StandIns
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

class HostRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        for ((type, call) in listOf(StandIns::class.java to "install", AppHost::class.java to "reset")) {
            val inSandbox = sandbox.bootstrappedClass<Any>(type)
            inSandbox.getMethod(call).invoke(inSandbox.getField("INSTANCE").get(null))
        }
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
