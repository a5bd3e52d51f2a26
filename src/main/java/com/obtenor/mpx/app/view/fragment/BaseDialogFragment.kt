/*
 * Base dialog that registers with the shared bus in onStart, and in onDestroy unregisters and
 * cancels job. An IllegalArgumentException from register is logged and ignored.
 */
package com.obtenor.mpx.app.view.fragment

import androidx.fragment.app.DialogFragment
import com.obtenor.mpx.app.constant.bus
import com.obtenor.mpx.app.helper.DialogHelper
import com.obtenor.mpx.app.helper.mplog
import kotlinx.coroutines.Job

open class BaseDialogFragment : DialogFragment() {

    val dialogHelper: DialogHelper by lazy {
        DialogHelper(context)
    }

    var job: Job? = null

    override fun onStart() {
        super.onStart()
        try {
            bus.register(this)
        } catch (e: IllegalArgumentException) {
            mplog("Exception: ${e.localizedMessage}")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        bus.unregister(this)
        job?.cancel()
    }

}
