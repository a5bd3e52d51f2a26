/*
 * Turns the callback-based InstallReferrerClient into one suspend call. A new client is built from
 * APP_CONTEXT on each call, and the coroutine resumes from whichever listener method fires first.
 */
package com.obtenor.mpx.app.helper

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.obtenor.mpx.app.constant.APP_CONTEXT
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Reads the install referrer from the store once connected. Returns null when the store's service is
 * missing or refuses; the referrer is logged.
 */
object InstallReferrerHelper {

    suspend fun getReferrerDetails(): ReferrerDetails? = suspendCancellableCoroutine { continuation ->
        val client = InstallReferrerClient.newBuilder(APP_CONTEXT).build()
        client.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                val details = if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    try {
                        // Any exception thrown while reading the referrer becomes a null result.
                        client.installReferrer
                    } catch (e: Exception) {
                        null
                    }
                } else null
                mplog("Install referrer ($responseCode): ${details?.installReferrer}")
                client.endConnection()
                // isActive guards against resuming a cancelled coroutine, or resuming again after
                // the other callback already has; a second resume would throw.
                if (continuation.isActive) continuation.resume(details)
            }

            override fun onInstallReferrerServiceDisconnected() {
                if (continuation.isActive) continuation.resume(null)
            }
        })
    }
}
