/*
 * Base fragment giving subclasses a lazy DialogHelper and Glide RequestManager, a main-thread
 * coroutine scope, and bus registration tied to onStart and onStop. onCreate builds the scope on a
 * SupervisorJob, so one failing child does not cancel its siblings. launchCoroutine starts work in
 * that scope, and onDestroy cancels the job, ending all of it. isRegisteredToBus ensures register
 * and unregister are each attempted only when needed.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.obtenor.mpx.app.constant.bus
import com.obtenor.mpx.app.helper.DialogHelper
import com.obtenor.mpx.app.helper.mplog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

open class BaseFragment : Fragment() {

    val dialogHelper: DialogHelper by lazy {
        DialogHelper(requireContext())
    }

    val glide: RequestManager by lazy {
        Glide.with(this)
    }

    var job: Job? = null
    private var coroutineScope: CoroutineScope? = null
    private var isRegisteredToBus = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val job = SupervisorJob()
        coroutineScope = CoroutineScope(Dispatchers.Main + job)
        this.job = job
    }

    override fun onStart() {
        super.onStart()
        if (!isRegisteredToBus) {
            // Attempt to register to the event bus
            try {
                bus.register(this)
                // Set only after register returns, so a failed attempt is retried on the next
                // onStart.
                isRegisteredToBus = true
            } catch (e: Exception) {
                mplog("Exception during event bus registration: ${e.localizedMessage}")
            }
        }
    }

    override fun onStop() {
        if (isRegisteredToBus) {
            // Attempt to unregister from the event bus
            try {
                bus.unregister(this)
                isRegisteredToBus = false
            } catch (e: Exception) {
                mplog("Exception during event bus unregistration: ${e.localizedMessage}")
            }
        }
        super.onStop()
    }

    override fun onDestroy() {
        // Reading dialogHelper here creates it if unused, which calls requireContext.
        dialogHelper.hideDialog()
        job?.cancel()
        job = null
        super.onDestroy()
    }

    protected fun launchCoroutine(block: suspend CoroutineScope.() -> Unit): Job {
        // A null scope means onCreate has not run; after onDestroy the scope's job is cancelled,
        // so new blocks start already cancelled.
        return coroutineScope?.launch(block = block)
            ?: throw UninitializedPropertyAccessException("coroutineScope")
    }
}
