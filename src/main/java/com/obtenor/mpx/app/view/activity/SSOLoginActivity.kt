/*
 * Shows a sign-in screen only after a background connectivity check passes, then handles an
 * authentication event by running post-login work and either opening the main screen or showing an
 * error. onCreate inflates the view-binding layout and calls initialize, which checks connectivity
 * off the main thread and then either installs the Compose content or offers a retry dialog. The
 * Compose card observes the view model's errorMessage, so it switches between the sign-in prompt
 * and a red error text whenever that value changes. onAuthenticatedEvent, delivered through an
 * Otto @Subscribe handler, writes that same errorMessage: null on success, or a profile error
 * before staying on this screen.
 */
package com.obtenor.mpx.app.view.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.squareup.otto.Subscribe
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.databinding.ActivitySsoLoginBinding
import com.obtenor.mpx.app.event.OnAuthenticatedEvent
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.isOnline
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.qmSendEvent
import com.obtenor.mpx.app.helper.signOut
import com.obtenor.mpx.app.ui.theme.AppTheme
import com.obtenor.mpx.app.ui.theme.appColorBlack
import com.obtenor.mpx.app.ui.theme.appColorRedDark
import com.obtenor.mpx.app.view.compose.shared.MPXButton
import com.obtenor.mpx.app.viewmodel.SSOLoginViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.jetbrains.anko.internals.AnkoInternals

class SSOLoginActivity : BaseActivity() {
    /**
     * Created on first access without synchronization, which holds as long as the binding is only
     * touched on the main thread, as onCreate and setComposableContent do here.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySsoLoginBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to this activity through viewModels(), so errorMessage outlives recomposition and is
     * shared by the Compose content and the event handler.
     */
    private val viewModel: SSOLoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initialize, because setComposableContent later writes into
        // binding.composeView.
        setContentView(binding.root)
        initialize()
    }

    /**
     * Each offline result shows a dialog whose Retry action calls initialize again, so the check
     * repeats once per Retry press until the device is online.
     */
    private fun initialize() {
        // see if we have a network connection
        GlobalScope.launch(Dispatchers.Main) {
            // run this on background thread...
            val networkAvailable = GlobalScope.async(Dispatchers.IO) {
                // isOnline runs on the IO dispatcher and await resumes on Main, so the dialog and
                // the Compose content below are always created on the main thread.
                isOnline()
            }.await()

            if (networkAvailable) {
                // Until this runs, the compose view has no content, so an offline device never
                // sees the sign-in card.
                setComposableContent()
            } else {
                dialogHelper.showOkCancelDialog("Device is offline", "Please make sure your device is online and try again.", "Retry", "Cancel") {
                    initialize()
                }
            }
        }
    }

    // region COMPOSABLE FUNCTIONS

    private fun setComposableContent() {
        // Everything inside setContent is recomposed by Compose, so the observed state below
        // drives which text the card shows.
        binding.composeView.setContent {

            // observeAsState yields null until the LiveData has a value, which the card treats the
            // same as an empty message.
            val errorMessage by viewModel.errorMessage.observeAsState()

            AppTheme(false) {
                // BottomCenter alignment keeps the logo and card stacked at the bottom over the
                // full-screen background image.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    // Crop scales the image to fill the whole box, cutting off edges rather than
                    // leaving bars.
                    Image(modifier = Modifier.fillMaxSize(), painter = painterResource(id = R.drawable.app_splash_b787), contentDescription = "Contoso background image", contentScale = ContentScale.Crop)
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Bottom,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        // Logo (white)
                        Image(modifier = Modifier.padding(start = 16.dp, end = 16.dp), painter = painterResource(R.drawable.app_logo_white_shadow), contentDescription = "Contoso Rewards logo", contentScale = ContentScale.Fit)

                        // Login card
                        Card(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 35.dp),
                            shape = RoundedCornerShape(CornerSize(10.dp)),
                            elevation = 10.dp
                        ) {
                            Column(
                                modifier = Modifier
                                    .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 20.dp)
                                    .fillMaxWidth(),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {

                                // Empty and null both fall to the sign-in prompt, so the view
                                // model's setErrorMessage(null) after a successful sign-in
                                // restores the default text.
                                if (errorMessage.isNullOrEmpty().not()) {
                                    // The !! cannot fail here because the branch only runs when
                                    // errorMessage is neither null nor empty.
                                    Text(
                                        modifier = Modifier.padding(bottom = 25.dp),
                                        textAlign = TextAlign.Center,
                                        text = errorMessage!!,
                                        style = MaterialTheme.typography.body1,
                                        color = appColorRedDark
                                    )
                                } else {
                                    // fillMaxWidth(0.80f) limits the prompt to 80% of the card's
                                    // inner width, so longer text wraps before reaching the card
                                    // edges.
                                    Text(
                                        modifier = Modifier
                                            .padding(top = 16.dp, bottom = 35.dp)
                                            .fillMaxWidth(0.80f),
                                        text = getStr(R.string.sso_sign_in_message),
                                        style = MaterialTheme.typography.caption,
                                        fontSize = 16.sp,
                                        textAlign = TextAlign.Center,
                                        color = appColorBlack
                                    )
                                }

                                // Sign in button
                                MPXButton(
                                    onClick = {
                                        showSSOWebViewModal(false)
                                    },
                                    text = getStr(R.string.sign_in),
                                    modifier = Modifier
                                        .padding(bottom = 16.dp)
                                        .height(50.dp)
                                        .fillMaxWidth()
                                )

                                // TOS
                                Row(modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = 0.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.Start
                                ) {

                                    // Privacy policy
                                    TextButton(
                                        onClick = {
                                            // open the legal screen and display legal url
                                            AnkoInternals.internalStartActivity(this@SSOLoginActivity, MPLegalActivity::class.java, arrayOf("legalUrl" to "https://assets.example/v2/legals/privacypolicy.html", "title" to getString(R.string.mp_privacy_policy)))
                                            overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
                                        },
                                        content = {
                                            Text(text = getStr(R.string.privacy_policy), fontSize = 15.sp, textAlign = TextAlign.Start)
                                        }
                                    )

                                    // The weighted spacer takes all leftover width, pushing the
                                    // privacy button to the start and the terms button to the end
                                    // of the row.
                                    Spacer(modifier = Modifier.weight(1f))

                                    // Terms of Service
                                    TextButton(
                                        onClick = {
                                            // open the legal screen and display legal url
                                            AnkoInternals.internalStartActivity(this@SSOLoginActivity, MPLegalActivity::class.java, arrayOf("legalUrl" to "https://assets.example/v2/legals/termsandconditions.html", "title" to getStr(R.string.terms_of_service)))
                                            overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
                                        },
                                        content = {
                                            Text(text = getStr(R.string.terms_of_service), fontSize = 15.sp, textAlign = TextAlign.End)
                                        })
                                } //: Row (TOS)
                            } //: Column
                        } //: Card
                    } //: Column
                } //: Box
            } //: AppTheme
        } //: SetContent
    }

    // endregion

    // region OTTO EVENT LISTENERS (start)

    @Subscribe
    fun onAuthenticatedEvent(event: OnAuthenticatedEvent) {
        // The event is ignored unless this@SSOLoginActivity.isActive is true, so a screen that is not active never
        // starts post-login work or navigation.
        if (this@SSOLoginActivity.isActive) {
            // The launched coroutine is stored in the job field, and Main dispatching lets it show
            // dialogs and start activities directly.
            job = GlobalScope.launch(DISPATCHER_MAIN) {
                // Logs only whether each auth code is present, as booleans, not the code values
                // themselves.
                mplog("SSOLoginActivity.onAuthenticatedEvent: online: ${Prefs.onlineAuthCode != null} offline: ${Prefs.offlineAuthCode != null}")

                // run this on UI thread
                dialogHelper.showProgress(message = "Please wait...")

                // Suspends without blocking the main thread, so the progress dialog stays visible
                // until onPostLogin's result arrives.
                val result = onPostLogin().await()

                // Hidden before either branch runs, so the dialog never remains over the main
                // screen or over the error message.
                dialogHelper.hideProgress()

                // A true result leads to the main screen; false means no profile data came back.
                if (result) {
                    // log the event in Quantum Metrics
                    qmSendEvent(26)

                    // signed in. clear errors and go to main
                    viewModel.setErrorMessage(null)
                    // FLAG_ACTIVITY_CLEAR_TOP makes an existing MainActivityV3 in the task the top
                    // activity instead of stacking a second one above it.
                    startActivity(AnkoInternals.createIntent(this@SSOLoginActivity, MainActivityV3::class.java, arrayOf()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                    // Finishing removes the login screen, so Back from the main screen does not
                    // return here.
                    finish()
                } else {
                    // no profile data returned -- clear data and show error message
                    signOut(false, true)
                    // Setting this value recomposes the card to show the red error in place of the
                    // prompt, while the sign-in button stays available for another attempt.
                    viewModel.setErrorMessage(getStr(R.string.sso_no_profile_data_error))
                }
            }
        }
    }

    // endregion
}
