// Stand-in for Play Integrity under Robolectric (Play's integrity service is a device and Google
// service that can't be had here): IntegrityManagerFactory.create hands back a manager whose token
// is the verdict that service would give, unsigned and base64url-encoded JSON
// {requestDetails{requestPackageName, nonce}, deviceIntegrity{deviceRecognitionVerdict[]}}, for a
// device that meets basic and device integrity. The stand-in backend's validateGPToken reads it.
package com.obtenor.mpx.stub.shadows

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.integrity.IntegrityManager
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenResponse
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Base64
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(IntegrityManagerFactory::class, isInAndroidSdk = false)
class ShadowIntegrityManagerFactory {
    companion object {
        @JvmStatic
        @Implementation
        fun create(context: Context): IntegrityManager = IntegrityManager { request ->
            val verdict = JsonObject().apply {
                add("requestDetails", JsonObject().apply {
                    addProperty("requestPackageName", context.packageName)
                    // The nonce is copied as given and never checked, whereas Play Integrity fails
                    // a request whose nonce is not web-safe base64 or breaks its length limits.
                    addProperty("nonce", request.nonce())
                })
                add("deviceIntegrity", JsonObject().apply {
                    add("deviceRecognitionVerdict", JsonArray().apply { add("MEETS_BASIC_INTEGRITY"); add("MEETS_DEVICE_INTEGRITY") })
                })
            }
            val token = Base64.getUrlEncoder().withoutPadding().encodeToString(verdict.toString().toByteArray())
            Tasks.forResult(object : IntegrityTokenResponse() {
                override fun token(): String = token
                override fun showDialog(activity: Activity, type: Int): Task<Int> =
                    Tasks.forException(UnsupportedOperationException("No integrity dialogs here"))
            })
        }
    }
}
