/*
 * Shows the splash screen, makes sure the security provider from Google Play Services is
 * installed, then decides which screen opens next. Control runs onCreate → installIfNeededAsync →
 * onProviderInstalled → start → postStart → launchApp. If the install fails, the user sees a
 * recovery dialog or the app quits, and onPostResume retries the install once. When a deep-link
 * short token is present, start trades it for an offline auth code stored in Prefs. The appStarted
 * flag makes sure only one of the delayed or direct launchApp calls actually opens a screen.
 */
package com.obtenor.mpx.app.view.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.security.ProviderInstaller
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.databinding.ActivitySplashBinding
import com.obtenor.mpx.app.extension.isNullOrEmptyData
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getVersionName
import com.obtenor.mpx.app.helper.hasLocation
import com.obtenor.mpx.app.helper.hasPushNotificationPermission
import com.obtenor.mpx.app.helper.isSignedIn
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.qmSendEvent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity
import kotlin.system.exitProcess

/**
 * Request code passed to showErrorDialogFragment for the Play Services recovery dialog.
 */
private const val ERROR_DIALOG_REQUEST_CODE = 1

class SplashActivity : BaseActivity(), ProviderInstaller.ProviderInstallListener {

    private val binding: ActivitySplashBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySplashBinding.inflate(layoutInflater)
    }

    /**
     * Set by the first launchApp call, or by postStart after a handled balance exception; once
     * true, later launchApp calls return without doing anything.
     */
    var appStarted = false
    /**
     * Set on each install failure and cleared in onPostResume, so each failure gets at most one
     * retry when the activity comes back to the front.
     */
    private var retryProviderInstall = false

    /**
     * Stays null unless the launching intent carried a deep link that yields a token; null skips
     * the token check in start.
     */
    private var userShortToken: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        val uri: Uri? = intent?.data
        if (uri != null) {
            val deeplinkUriData = processDeepLink(uri)
            userShortToken = deeplinkUriData?.userShortToken
            mplog("Deeplink uri: $uri hasUserShortToken: ${userShortToken != null}. TODO: Fire off QM event with the sessionID.")
        }

        val appVersion = getVersionName()
        binding.environmentLabel.setVisible(false)
        binding.environmentLabel.text = "Production v$appVersion"
        // Nothing else happens until ProviderInstaller calls one of the two listener methods
        // below.
        ProviderInstaller.installIfNeededAsync(this, this)
    }

    override fun onProviderInstalled() {
        start()
    }

    override fun onProviderInstallFailed(errorCode: Int, intent: Intent?) {
        val GAPI = GoogleApiAvailability.getInstance()
        retryProviderInstall = true

        if (GAPI.isUserResolvableError(errorCode)) {
            GAPI.showErrorDialogFragment(this, errorCode, ERROR_DIALOG_REQUEST_CODE) {
                // The user chose not to take the recovery action
                onProviderInstallerNotAvailable()
            }
        } else {
            onProviderInstallerNotAvailable()
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        if (retryProviderInstall) {
            ProviderInstaller.installIfNeededAsync(this, this)
        }
        // The flag is cleared whether or not a retry started.
        retryProviderInstall = false
    }

    private fun onProviderInstallerNotAvailable() {
        dialogHelper.showOkDialog(
            "Google Play Services required",
            "Please install and enable the latest version of Google Play Services to use MileagePlus X."
        ) {
            // This is reached either because the provider is permanently unavailable,
            // or the user rejected the recovery dialog
            quitApp()
        }
    }

    private fun quitApp() {
        finish()
        // After finish, exitProcess ends the whole process, not just this activity.
        exitProcess(0)
    }

    private fun start() {
        GlobalScope.launch(DISPATCHER_MAIN) {
            // Copied into a local val so the null check smart-casts it.
            val token = userShortToken
            if (token == null) {
                mplog("3: No userShortToken so not from valid deeplink. Continue")
                postStart()
                return@launch
            }
            val deferredCheckUserShortTokenObject =
                MileagePlusAPIV3.checkUserShortToken(token, !isSignedIn())
            val response = deferredCheckUserShortTokenObject.await()
            mplog(GSON.toJson(response))

            val responsePayload = response.response

            val authCode = responsePayload?.authCode
            // A stored code makes postStart preload data, and lets launchApp pick MainActivityV3
            // once both permissions are granted.
            if (authCode != null) {
                Prefs.offlineAuthCode = authCode
                qmSendEvent(27)
                mplog("1: UAL session handoff success - offlineAuthCode received. Skip SSO Login.")
                postStart()
                return@launch
            }

            // Guest mode only sends an extra event; every branch of start ends in postStart.
            if (responsePayload?.isGuestMode == true) {
                qmSendEvent(136)
            }
            mplog("2: From UAL guest mode. No auth code. Go to SSO login.")

            postStart()
        }
    }

    private fun postStart() {
        GlobalScope.launch(DISPATCHER_MAIN) {
            // With no stored auth code, no data is loaded and the splash simply stays up for 2000
            // ms.
            if (Prefs.offlineAuthCode == null) {
                Handler().postDelayed({
                    launchApp()
                }, 2000)
                return@launch
            }

            // All three requests start before any await, so they run at the same time; only the
            // balance response is checked afterwards.
            val deferredListFOPObject = MileagePlusAPIV3.getFOPList(true)
            val deferredBalanceObject = MileagePlusAPIV3.getBalance(fetchNewData = true)
            val deferredFeatureSettings = MileagePlusAPIV3.getProfile()

            var gotException = false

            // Launch anyway if the calls take too long
            Handler().postDelayed({
                launchApp()
            }, 5000)

            val listFOPResponse = deferredListFOPObject.await()
            val balanceResponse = deferredBalanceObject.await()
            val featureSettingsResponse = deferredFeatureSettings.await()

            balanceResponse.exception?.let {
                // When the handler returns true, appStarted is set so that neither the direct call
                // nor the 5 s timer opens a screen.
                gotException = onMPAPIServiceException(it)
                if (gotException) {
                    mplog("getBalance call exception was handled: ${GSON.toJson(it)}")
                    appStarted = true
                }
            }

            if (!gotException) {
                launchApp()
            }
        }
    }

    private fun launchApp() {
        mplog("launchApp")
        if (!appStarted) {
            appStarted = true
        } else {
            return
        }

        mplog("hasPushNotificationPermission: ${hasPushNotificationPermission()}")
        // Checks run in order: push permission, then location, then auth code; for example, with
        // both permissions granted and an empty code, SSOLoginActivity opens.
        if (!hasPushNotificationPermission()) {
            startActivity<PushNotificationPermissionActivity>()
            overridePendingTransition(R.anim.anim_fade_in_anim, R.anim.anim_no_animation)
        } else if (!hasLocation()) {
            startActivity<LocationPermissionActivity2>()
            overridePendingTransition(R.anim.anim_fade_in_anim, R.anim.anim_no_animation)
        } else if (Prefs.offlineAuthCode.isNullOrEmptyData()) {
            mplog("1. No offline auth code.")
            startActivity<SSOLoginActivity>()
            overridePendingTransition(R.anim.anim_fade_in_anim, R.anim.anim_no_animation)
        } else {
            startActivity<MainActivityV3>()
        }
        // Finishing the splash keeps Back from returning to it.
        finish()
    }
}
