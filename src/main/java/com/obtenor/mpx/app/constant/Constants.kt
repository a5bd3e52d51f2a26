/*
 * Holds app-wide singletons, device and build facts, time spans in milliseconds, keys, endpoints
 * and the backend's status codes, shared by the whole app.
 */
package com.obtenor.mpx.app.constant

import android.content.Context
import android.os.Build
import androidx.security.crypto.MasterKey
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.regions.Regions
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.gson.Gson
import com.google.maps.android.compose.MapUiSettings
import com.obtenor.mpx.app.BuildConfig
import com.obtenor.mpx.app.MPXApplication
import com.squareup.otto.Bus
import java.io.File
import kotlinx.coroutines.Dispatchers

val GSON = Gson()
val bus = Bus()

/**
 * A getter, so it is looked up on each read and is usable only after MPXApplication has its
 * context.
 */
val APP_CONTEXT: Context get() = MPXApplication.applicationContext()
/**
 * Lazy, so Glide is bound to the application context once, on first use.
 */
val glideAppContext: RequestManager by lazy { Glide.with(APP_CONTEXT) }
val APP_FILE_DIR: File get() = APP_CONTEXT.filesDir

val DISPATCHER_IO = Dispatchers.IO
val DISPATCHER_MAIN = Dispatchers.Main

/**
 * Int milliseconds; the largest, a week, is 7 × 24 × 60 × 60 × 1000 = 604,800,000, within Int
 * range, and PPN_SEARCH_AVAILABILITY_CACHE_TIME is 900,000.
 */
const val TIME_MS_IN_MIN = 60 * 1000
const val TIME_MS_IN_HR = 60 * TIME_MS_IN_MIN
const val TIME_MS_IN_DAY = 24 * TIME_MS_IN_HR
const val TIME_MS_IN_WEEK = 7 * TIME_MS_IN_DAY
const val PPN_SEARCH_AVAILABILITY_CACHE_TIME = 15 * TIME_MS_IN_MIN

val OS: String = Build.VERSION.RELEASE
val SDK = Build.VERSION.SDK_INT
val MODEL: String = Build.MODEL
val MANUFACTURER: String = Build.MANUFACTURER
const val BUILD_VERSION_CODE = BuildConfig.VERSION_CODE
/**
 * True on API level 23 and above.
 */
fun isPostAndroidM() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

// The one key of the encrypted preferences and of the encrypted cache files
val MASTER_KEY: MasterKey by lazy {
    MasterKey.Builder(APP_CONTEXT).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
}
/**
 * The preference key MileagePlusApiInterceptor reads the bearer token from.
 */
const val KEY_SESSION_TOKEN = Keys.SESSION_TOKEN

val AWS_REGION = Regions.DEFAULT_REGION
const val AWS_APPLICATION_ARN = "YOUR_AWS_APPLICATION_ARN"
const val AWS_TOPIC_ARN = "YOUR_AWS_TOPIC_ARN"
/**
 * Lazy, so the Cognito provider and its cache are created only when first used.
 */
val CREDENTIALS_PROVIDER by lazy {
    CognitoCachingCredentialsProvider(APP_CONTEXT, "YOUR_AWS_IDENTITY_POOL_ID", AWS_REGION)
}

const val JSON_CONFIGURATION = "https://assets.rewards-app.example/v2/configuration.json"
val DEEPLINK_URLS = mapOf(
    "AMAZON" to "YOUR_AMAZON_GIFT_CARD_DEEPLINK",
    "STARBUCKS" to "YOUR_STARBUCKS_GIFT_CARD_DEEPLINK"
)
const val JALVAFEN_ENVIRONMENT = 1
const val QUANTUM_BROWSER_NAME = "MPX Android"
const val PLAY_SERVICES_RESOLUTION_REQUEST = 9000

// Indexed by the profile's memberLevel
val MEMBER_LEVEL = arrayOf("Member", "Silver", "Gold", "Platinum", "Diamond")

val GOOGLE_MAP_UI_SETTINGS = MapUiSettings(zoomControlsEnabled = false, mapToolbarEnabled = false)

// serviceStatus.statusCode values of the backend's answers
const val SUCCESS_CODE = "200"
const val WARNING_ERROR_CODE = "202"
const val VALIDATION_ERROR_CODE = "400"
const val ERROR_CODE = "500"
