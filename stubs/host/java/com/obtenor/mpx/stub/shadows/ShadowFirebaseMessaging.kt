// Stand-in for Firebase Cloud Messaging under Robolectric, which has neither the Firebase app
// setup nor the network: FirebaseMessaging.getInstance() gives an instance whose token is the one
// a test sets in ShadowFirebaseMessaging.token (by default one made up for the run).
package com.obtenor.mpx.stub.shadows

import com.google.android.datatransport.TransportFactory
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.events.Subscriber
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import com.google.firebase.inject.Provider
import com.google.firebase.messaging.FirebaseMessaging
import java.util.UUID
import java.util.concurrent.Executor
import org.robolectric.annotation.ClassName
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

@Implements(FirebaseMessaging::class, isInAndroidSdk = false)
class ShadowFirebaseMessaging {

    /** The real constructor needs the Firebase components; the stand-in needs none of them. */
    @Implementation
    fun __constructor__(
        app: FirebaseApp?, iid: FirebaseInstanceIdInternal?, transportFactory: Provider<TransportFactory>?,
        subscriber: Subscriber?, @ClassName(METADATA) metadata: Any?, @ClassName(GMS_RPC) rpc: Any?,
        taskExecutor: Executor?, initExecutor: Executor?, fileIoExecutor: Executor?
    ) {}

    /**
     * Gives whatever token holds at the call, with no fetch, and changing token later raises no
     * onNewToken, unlike a token change under FCM.
     */
    @Implementation
    fun getToken(): Task<String> = Tasks.forResult(token)

    companion object {
        /** The registration token this device gets. */
        @JvmStatic
        var token: String = "stand-in-fcm-" + UUID.randomUUID()

        private const val METADATA = "com.google.firebase.messaging.Metadata"
        private const val GMS_RPC = "com.google.firebase.messaging.GmsRpc"
        private var instance: FirebaseMessaging? = null

        @JvmStatic
        @Implementation
        @Synchronized
        fun getInstance(): FirebaseMessaging = instance ?: Shadow.newInstance(
            FirebaseMessaging::class.java,
            arrayOf(FirebaseApp::class.java, FirebaseInstanceIdInternal::class.java, Provider::class.java, Subscriber::class.java,
                Class.forName(METADATA), Class.forName(GMS_RPC), Executor::class.java, Executor::class.java, Executor::class.java),
            arrayOfNulls(9)
        ).also { instance = it }
    }
}
