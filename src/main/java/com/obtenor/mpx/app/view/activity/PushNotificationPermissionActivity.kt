/*
 * Shows a full-screen explanation of push notifications, built with Compose inside a view-binding
 * layout, and moves the user to the next screen once the notification-permission request returns.
 * onCreate inflates the binding, sets the Compose content and then registers the permission
 * launcher. The Continue button calls onContinueClick, which launches the request. The launcher
 * callback chooses the next activity from the location permission and the stored offline auth
 * code. The callback never reads the grant result, so granting and denying lead to the same
 * screen.
 */
package com.obtenor.mpx.app.view.activity

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.databinding.ActivityPushNotificationPermissionBinding
import com.obtenor.mpx.app.extension.isNullOrEmptyData
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.hasLocation
import com.obtenor.mpx.app.ui.theme.AppTheme
import com.obtenor.mpx.app.ui.theme.appColorBlack
import com.obtenor.mpx.app.ui.theme.appColorBlue
import com.obtenor.mpx.app.view.compose.shared.MPXButton

class PushNotificationPermissionActivity : AppCompatActivity() {

    /**
     * The layout is inflated on first access, which happens at setContentView in onCreate;
     * setComposableContent then reaches composeView through this same instance. NONE skips
     * locking, so the binding must only be touched from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityPushNotificationPermissionBinding.inflate(layoutInflater) }
    /**
     * The system service is looked up only when first used, and the cast assumes
     * NOTIFICATION_SERVICE returns a NotificationManager.
     */
    private val notificationManager by lazy { getSystemService(NOTIFICATION_SERVICE) as NotificationManager }
    /**
     * Assigned in onCreate; calling launch before that assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The button's onClick lambda reads requestPermissionLauncher only when clicked, so
        // setting content before the launcher is registered is fine here.
        setComposableContent()

        // AndroidX requires registerForActivityResult to run before the activity reaches STARTED,
        // which is why registration happens in onCreate rather than in onContinueClick.
        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                if (!hasLocation()) { // If location permission is not enabled, navigate to LocationPermissionActivity2
                    // finish() is not called, so this screen stays on the back stack beneath
                    // whichever activity is started.
                    startActivity(Intent(this, LocationPermissionActivity2::class.java))
                    overridePendingTransition(R.anim.anim_fade_in_anim, R.anim.anim_no_animation)
                } else if (Prefs.offlineAuthCode.isNullOrEmptyData())  // If the stored offlineAuthCode is null or empty, navigate to SSOLoginActivity
                {
                    startActivity(Intent(this, SSOLoginActivity::class.java))
                    overridePendingTransition(R.anim.anim_fade_in_anim, R.anim.anim_no_animation)
                } else // Otherwise, navigate to MainActivityV3
                {
                    startActivity(Intent(this, MainActivityV3::class.java))
                    // The main screen uses a slide-in and slide-out pair, while the other two
                    // routes fade in over a static exit.
                    overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
                }
            }

    }

    /**
     * Builds a high-importance channel with the fixed ID MPX_CHANNEL_ID. NotificationChannel needs
     * API 26 or higher. Creating a channel whose ID already exists does not add a second one; the
     * platform keeps the existing channel and updates only its name and description.
     */
    private fun createNotificationChannel() {
        val name = "Important Notification Channel"
        val descriptionText = "This notification contains important announcement, etc."
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel("MPX_CHANNEL_ID", name, importance).apply {
            description = descriptionText
        }
        notificationManager.createNotificationChannel(channel)

    }

    /**
     * Public so the Compose button lambda in setComposableContent can call it.
     */
    fun onContinueClick() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33; the launcher callback
        // performs the navigation. Already granted, the launcher returns at once without a dialog.
        requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun setComposableContent() {

        binding.composeView.setContent {
            // Remembered across recompositions, starting on the first sample image, and shared by
            // the pager and the indicator.
            val pagerState = rememberPagerState(initialPage = 0)
            // The page count is derived from this list, so adding a drawable adds both a pager
            // page and an indicator dot.
            val resources = listOf(R.drawable.push_1, R.drawable.push_2, R.drawable.push_3)

            AppTheme(false) {
                // BottomCenter alignment stacks the full-screen background behind the column,
                // which is anchored to the bottom edge.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    // Crop scales the image until it covers the whole screen, keeping its aspect
                    // ratio and trimming whatever overflows.
                    Image(
                        painter = painterResource(id = R.drawable.app_splash_b787),
                        contentDescription = "United Airlines background image",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )

                    // Arrangement.Bottom pushes the logo and card down against the bottom of the
                    // Box, leaving the upper area to the background.
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Bottom,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        Image(
                            painter = painterResource(id = R.drawable.app_logo_white_shadow),
                            contentDescription = "MileagePlus X logo",
                            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                            contentScale = ContentScale.Fit
                        )

                        // The 35dp bottom padding lifts the card clear of the screen's lower edge.
                        Card(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 35.dp),
                            shape = RoundedCornerShape(10.dp),
                            elevation = 10.dp
                        ) {
                            // verticalScroll lets the card's contents scroll when the texts, pager
                            // and button are taller than the space left under the logo, as on
                            // short screens.
                            Column(
                                modifier = Modifier
                                    .verticalScroll(rememberScrollState())
                                    .fillMaxSize()
                                    .padding(16.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // Text is read with getString from the activity at composition
                                // time; TextAlign.Start left-aligns it even though the column
                                // centers its children.
                                Text(
                                    text = getString(R.string.permission_reason_push_notification),
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(bottom = 12.dp),
                                    color = appColorBlack,
                                    textAlign = TextAlign.Start,
                                    style = MaterialTheme.typography.body1
                                )

                                Text(
                                    text = getString(R.string.sample_notifications),
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(bottom = 8.dp),
                                    color = appColorBlack,
                                    textAlign = TextAlign.Start,
                                    style = MaterialTheme.typography.body1
                                )

                                // Each page index from 0 to resources.size - 1 picks its drawable;
                                // with three drawables, page 2 shows push_3.
                                HorizontalPager(
                                    count = resources.size,
                                    modifier = Modifier.fillMaxWidth(),
                                    state = pagerState
                                ) { page ->
                                    Image(
                                        painter = painterResource(id = resources[page]),
                                        contentDescription = "Sample notification images",
                                        modifier = Modifier.fillMaxWidth(),
                                        contentScale = ContentScale.FillWidth
                                    )
                                }

                                // The indicator reads the same pagerState, so the blue active dot
                                // follows each swipe of the pager.
                                HorizontalPagerIndicator(
                                    pagerState = pagerState,
                                    modifier = Modifier
                                        .align(Alignment.CenterHorizontally)
                                        .padding(top = 8.dp, bottom = 12.dp),
                                    activeColor = appColorBlue,
                                    inactiveColor = Color.LightGray
                                )

                                // This spacer adds to the indicator's 12dp bottom padding, giving
                                // a 24dp gap above the button.
                                Spacer(modifier = Modifier.height(12.dp))

                                // Clicking only starts the permission request; all navigation
                                // happens later in the launcher callback registered in onCreate.
                                MPXButton(
                                    onClick = { onContinueClick() },
                                    modifier = Modifier
                                        .padding(bottom = 16.dp)
                                        .height(50.dp)
                                        .fillMaxWidth()
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
