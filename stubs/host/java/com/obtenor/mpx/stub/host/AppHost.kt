// Stand-in for the device and its user, for the tests and the start command: under Robolectric
// (the app's host) it starts the stand-in backend, points the app's base-URL settings at it, lets
// the main looper and the app's background work run, follows the screens the app starts, reads
// what a screen shows (views and Compose semantics), taps, types, and plays the browser's part on
// the sign-in page, which a WebView does not load under Robolectric.
package com.obtenor.mpx.stub.host

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.obtenor.mpx.app.constant.bus
import com.obtenor.mpx.stub.backend.StubBackend
import com.squareup.otto.Bus
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration

object AppHost {

    /** One stand-in backend for the whole run; the app's settings point at it. */
    val backend: StubBackend by lazy {
        StubBackend.start().also {
            System.setProperty("mpx.baseUrl", it.url)
            System.setProperty("lanvotro.collectorUrl", it.url + "/collector/lanvotro")
            System.setProperty("jalvafen.collectorUrl", it.url + "/collector/jalvafen")
        }
    }

    /** Each test starts with the backend as seeded (StandInsPlugin calls this). */
    fun reset() = backend.reset()

    /** Lets the main looper run, with the clock, while the app's background calls finish. */
    fun idle(millis: Long = 1500) {
        val step = 50L
        var waited = 0L
        while (waited < millis) {
            ShadowLooper.idleMainLooper(step, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(step / 5)
            waited += step
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T {
        backend
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        if (connectivity !== onlineSetFor) {
            online(true)
            // Granted at install, as the system does for the manifest's normal permissions.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.HIDE_OVERLAY_WINDOWS)
            // A frame Compose asked for as the last test ended went with that test's looper: its
            // dispatcher would wait for it forever, and no screen of this test would compose.
            val main = androidx.compose.ui.platform.AndroidUiDispatcher.Main[kotlin.coroutines.ContinuationInterceptor]!!
            listOf("scheduledFrameDispatch", "scheduledTrampolineDispatch").forEach { name ->
                main.javaClass.getDeclaredField(name).apply { isAccessible = true }.setBoolean(main, false)
            }
            // A fresh process: the app's event bus keeps no subscribers of the last test's screens.
            listOf("handlersByType", "producersByType").forEach { name ->
                (Bus::class.java.getDeclaredField(name).apply { isAccessible = true }.get(bus) as MutableMap<*, *>).clear()
            }
        }
        val controller = if (intent == null) Robolectric.buildActivity(type) else Robolectric.buildActivity(type, intent)
        val activity = controller.setup().get()
        idle()
        return activity
    }

    private var onlineSetFor: ConnectivityManager? = null

    /** Puts the device on a validated network (each test starts on one) or takes it off. */
    fun online(on: Boolean) {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (on) listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            .forEach { shadowOf(capabilities).addCapability(it) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        onlineSetFor = connectivity
    }

    /** The next screen [from] started, brought up as the system would, or null. */
    fun next(from: Activity): Activity? {
        val intent = shadowOf(from).peekNextStartedActivity()?.takeIf { it.component != null } ?: return null
        shadowOf(from).nextStartedActivity
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return launch(type, intent)
    }

    /**
     * Waits until [from] starts a screen, following the app's timers; at least [millis] of the
     * app's time and as much real time, for the backend's answers on a busy machine.
     */
    fun awaitNext(from: Activity, millis: Long = 8000): Activity? {
        var waited = 0L
        val realEnd = System.currentTimeMillis() + millis
        while (waited < millis || System.currentTimeMillis() < realEnd) {
            next(from)?.let { return it }
            idle(250)
            waited += 250
        }
        return null
    }

    // ---- what a screen shows -------------------------------------------------------------------

    fun texts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is ViewRootForTest) {
                layOut(v)
                nodes(v.semanticsOwner.unmergedRootSemanticsNode).forEach { n ->
                    n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
                    n.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.text.isNotEmpty()) out += it.text }
                }
            } else if (v is TextView && !v.text.isNullOrBlank()) {
                out += v.text.toString()
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        windows(activity).forEach { walk(it) }
        return out
    }

    fun describe(activity: Activity): String =
        activity.javaClass.simpleName + ": " + texts(activity).joinToString(" | ")

    // ---- what a user does ----------------------------------------------------------------------

    /** Taps the view or Compose node that shows [text]. */
    fun tap(activity: Activity, text: String) {
        windows(activity).forEach { root ->
            findView(root) { it is TextView && it.text?.toString() == text && it.isShown }?.let { v ->
                var target: View? = v
                while (target != null && !target.isClickable) target = target.parent as? View
                (target ?: v).performClick()
                idle()
                return
            }
            composeNodes(root).firstOrNull { n ->
                n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true &&
                    n.config.getOrNull(SemanticsActions.OnClick) != null
            }?.let { n ->
                n.config[SemanticsActions.OnClick].action!!.invoke()
                idle()
                return
            }
        }
        // A label whose control sits beside it (a check box and its text): the nearest control around it.
        windows(activity).flatMap { composeNodes(it) }.firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }?.let { n ->
            generateSequence(n) { it.parent }.firstNotNullOfOrNull { p ->
                p.config.getOrNull(SemanticsActions.OnClick)?.action ?: p.parent?.children?.let { s ->
                    val i = s.indexOfFirst { it.id == p.id }
                    (s.take(i).reversed() + s.drop(i + 1)).firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }
                }
            }?.let { it(); idle(); return }
        }
        throw AssertionError("nothing shows \"$text\" on ${describe(activity)}")
    }

    /** Types [value] into the text field whose id name or hint or label is [field]. */
    fun type(activity: Activity, field: String, value: String) {
        windows(activity).forEach { root ->
            findView(root) { v ->
                v is EditText && v.isShown && (v.hint?.toString() == field ||
                    (v.id != View.NO_ID && activity.resources.getResourceEntryName(v.id) == field))
            }?.let { (it as EditText).setText(value); idle(200); return }
            composeNodes(root).firstOrNull { n ->
                n.config.getOrNull(SemanticsActions.SetText) != null &&
                    (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == field } == true ||
                        n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(field) == true)
            }?.let { n ->
                n.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
                idle(200)
                return
            }
        }
        throw AssertionError("no field \"$field\" on ${describe(activity)}")
    }

    /** Answers the permission request the screen made, as the user would: allowed or denied. */
    fun answerPermissions(activity: Activity, allow: Boolean) {
        val shadow = shadowOf(activity)
        val request = shadow.peekNextStartedActivityForResult()
            ?.takeIf { it.intent.action == RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS }
        val names = request?.intent?.getStringArrayExtra(RequestMultiplePermissions.EXTRA_PERMISSIONS)
            ?: shadow.lastRequestedPermission?.requestedPermissions
            ?: throw AssertionError("no permission request on ${describe(activity)}")
        if (allow) shadowOf(activity.application).grantPermissions(*names)
        // Every requested permission gets the same answer, where the system dialog lets a user
        // allow some and deny others.
        val results = IntArray(names.size) { if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        if (request != null) {
            shadow.nextStartedActivityForResult
            shadow.receiveResult(request.intent, Activity.RESULT_OK, Intent()
                .putExtra(RequestMultiplePermissions.EXTRA_PERMISSIONS, names)
                .putExtra(RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS, results))
        } else {
            activity.onRequestPermissionsResult(shadow.lastRequestedPermission.requestCode, names, results)
        }
        idle()
    }

    /** Where the device is: the location the fused location stand-in reports. */
    fun setLocation(activity: Activity, latitude: Double, longitude: Double) {
        val manager = activity.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            time = System.currentTimeMillis()
        })
    }

    /**
     * Plays the browser on the stand-in's sign-in page: reads the page the app's WebView was told
     * to load, posts the member's credentials to its form, and hands the page's redirect to the
     * app's own WebViewClient. Returns the page's text when the form answers with no redirect.
     */
    fun signInOnPage(activity: Activity, user: String, password: String): String? {
        val webView = windows(activity).firstNotNullOfOrNull { findView(it) { v -> v is WebView } } as WebView?
            ?: throw AssertionError("no sign-in page on ${describe(activity)}")
        val page = shadowOf(webView).lastLoadedUrl
        val form = get(page)
        val action = Regex("action=\"([^\"]+)\"").find(form)?.groupValues?.get(1) ?: page
        val fields = Regex("<input[^>]*name=\"([^\"]+)\"[^>]*value=\"([^\"]*)\"").findAll(form)
            .associate { it.groupValues[1] to it.groupValues[2] }.toMutableMap()
        fields["account"] = user
        fields["password"] = password
        val target = if (action.startsWith("http")) action else backend.url + action
        val conn = URL(target).openConnection() as HttpURLConnection
        conn.instanceFollowRedirects = false
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        conn.outputStream.use { out ->
            out.write(fields.entries.joinToString("&") { (k, v) ->
                URLEncoder.encode(k, "UTF-8") + "=" + URLEncoder.encode(v, "UTF-8")
            }.toByteArray())
        }
        val location = conn.getHeaderField("Location")
        if (location == null) return conn.inputStream.bufferedReader().readText()
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(location)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }
        // The client's answer is ignored: where it returns false, a real WebView would go on to
        // load the redirect, but here nothing is loaded.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request)
        idle()
        return null
    }

    // ---- helpers -------------------------------------------------------------------------------

    private fun get(url: String) = (URL(url).openConnection() as HttpURLConnection).inputStream.bufferedReader().readText()

    private fun windows(activity: Activity): List<View> {
        val views = mutableListOf(activity.window.decorView)
        org.robolectric.shadows.ShadowDialog.getLatestDialog()?.let { if (it.isShowing) views.add(0, it.window!!.decorView) }
        return views
    }

    private fun findView(v: View, test: (View) -> Boolean): View? {
        if (test(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findView(v.getChildAt(i), test)?.let { return it }
        return null
    }

    private fun composeNodes(root: View): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(v: View) {
            if (v is ViewRootForTest) out += nodes(v.semanticsOwner.rootSemanticsNode.also { layOut(v) })
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** Lays out what changed since the last frame: Robolectric draws no frames, where Compose lays out. */
    private fun layOut(root: ViewRootForTest) {
        if (root.hasPendingMeasureOrLayout && root.view.isLaidOut) root.measureAndLayoutForTest()
    }

    private fun nodes(root: SemanticsNode): List<SemanticsNode> = listOf(root) + root.children.flatMap { nodes(it) }
}
