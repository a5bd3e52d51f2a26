/*
 * Shows the signed-in member's account screen: a custom action bar with back and sign-out buttons,
 * the app version, profile details and a tabbed pager. On create, the profile is read from the
 * local cache on the IO dispatcher, and the API is called only when the cache yields null. Back on
 * the main dispatcher, the loaded profile fills the labels and wires the pager. The pager's page
 * listeners show or hide the logo container as tabs change. A separate helper replaces the stored
 * device id with a fresh UUID.
 */
package com.obtenor.mpx.app.view.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.appcompat.app.ActionBar
import androidx.viewpager.widget.ViewPager
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.AccountAdapter
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.constant.MEMBER_LEVEL
import com.obtenor.mpx.app.databinding.ActionbarMenuTitleSignoutBinding
import com.obtenor.mpx.app.databinding.ActivityAccountBinding
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.extension.formatNumberWithCommas
import com.obtenor.mpx.app.extension.getCachedData
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.generateUUID
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.helper.isSignedIn
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.versionCode
import com.obtenor.mpx.app.helper.versionName
import com.obtenor.mpx.app.model.api.mpx.response.GetProfileV2
import kotlin.LazyThreadSafetyMode.NONE
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.jetbrains.anko.support.v4.onPageChangeListener

class AccountActivity : BaseActivity() {
    private val bindingActionBar by lazy(NONE) { ActionbarMenuTitleSignoutBinding.inflate(layoutInflater) }
    private val binding by lazy(NONE) { ActivityAccountBinding.inflate(layoutInflater) }

    /**
     * The screen is tinted with the colour returned for the EGiftCard program type, which
     * setProgramColor applies in onCreate.
     */
    override val programColor = getProgramColor(ProgramTypeV3.EGiftCard.type)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setProgramColor()

        // setup action bar.
        supportActionBar?.apply {
            // DISPLAY_SHOW_CUSTOM alone replaces the default title and home views, so the inflated
            // layout fills the whole bar.
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            setCustomView(bindingActionBar.root, ActionBar.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        }
        bindingActionBar.actionBarTitleLabel.text = getString(R.string.title_account)
        bindingActionBar.actionBarLeftButton.setOnClickListener { backPressed() }
        bindingActionBar.actionBarRightButton.setOnClickListener {
            dialogHelper.showOkCancelDialog(message = "Are you sure you want to sign out?") {
                // Sign-out runs only after the user confirms and only if a session is still
                // active.
                if (isSignedIn())
                    ssoSignOut()
            }
        }
        binding.appVersionLabel.text = "Version $versionName Build $versionCode"

        // The coroutine starts on the main dispatcher so the progress dialog and label updates
        // touch views from the UI thread.
        GlobalScope.launch(DISPATCHER_MAIN) {
            dialogHelper.showProgress(message = "Please wait")
            // The elvis operator makes the network call a fallback: it happens only when
            // getCachedData returns null, and a null response from either source falls through to
            // the error branch.
            val profile = GlobalScope.async(DISPATCHER_IO) {
                getCachedData(GetProfileV2::class.java)
            }.await() ?: MileagePlusAPIV3.getProfile().await().response
            dialogHelper.hideProgress()
            profile?.run {
                // user data is available.
                binding.nameLabel.text = "${profileData?.firstName} ${profileData?.lastName}"
                binding.memberIdLabel.text = memberId
                // A missing memberLevel falls back to index 0 of MEMBER_LEVEL.
                binding.memberLevelLabel.text = "${MEMBER_LEVEL[profileData?.memberLevel ?: 0]}"
                // Only the text before the first space of enrollDate is kept, and a missing date
                // shows as empty text.
                binding.memberSinceLabel.text = "${profileData?.enrollDate?.split(" ")?.get(0) ?: ""}"
                // A missing balance is shown as the text "-1" instead of a formatted number.
                binding.mileagePlusBalanceLabel.text = "${profileData?.newBalance?.formatNumberWithCommas() ?: -1}"

                // setup viewPager adapter.
                binding.accountViewPager.adapter = AccountAdapter(supportFragmentManager)
                // This listener receives the newly selected index directly, and position 2 makes
                // the logo visible.
                binding.accountViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageSelected(position: Int) {
                        mplog("onPageChangeListener: selected: $position")

                        // Show MPX logo only if about tab is selected.
                        binding.aboutLogoContainer setVisible (position == 2)
                    }

                    override fun onPageScrollStateChanged(state: Int) {}

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                })
                // The Anko listener gets no index, so it reads currentItem from the pager to
                // decide the logo's visibility.
                binding.accountViewPager.onPageChangeListener {
                    mplog("onPageChangeListener: selected: ${binding.accountViewPager.currentItem}") // 0, 1, 2

                    // Show MPX logo only if about tab is selected.
                    binding.aboutLogoContainer setVisible (binding.accountViewPager.currentItem == 2)
                }
            } ?: run {
                // user data is NOT available.
                mplog("AccountActivity getProfile error")
            }
        }
    }

    /**
     * The new id is written to Prefs before the dialog reads it back, so the message shows the
     * value just stored.
     */
    private fun overwriteDeviceId(view: View) {
        Prefs.deviceId = generateUUID()
        dialogHelper.showOkDialog(message = "The device id has been overwritten to ${Prefs.deviceId}.")
    }
}
