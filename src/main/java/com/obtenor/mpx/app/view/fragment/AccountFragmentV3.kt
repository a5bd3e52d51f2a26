/*
 * Shows the member's account header, a paged account view, the app version and a sign-out link.
 * Each time the fragment resumes, loadProfileData first fills the header from the cached
 * GetProfileV2 on the IO dispatcher. It then fetches a fresh balance and overwrites the balance
 * label. Both steps run in GlobalScope on the main dispatcher, so they are not cancelled with the
 * fragment. For that reason each step checks for a missing activity, a finishing activity or a
 * destroyed binding before it touches any view.
 */
package com.obtenor.mpx.app.view.fragment

import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.obtenor.mpx.app.adapter.AccountAdapterV3
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.constant.MEMBER_LEVEL
import com.obtenor.mpx.app.databinding.FragmentAccountV3Binding
import com.obtenor.mpx.app.extension.formatNumberWithCommas
import com.obtenor.mpx.app.extension.getCachedData
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.helper.isSignedIn
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.qmSendEvent
import com.obtenor.mpx.app.helper.versionCode
import com.obtenor.mpx.app.helper.versionName
import com.obtenor.mpx.app.model.api.mpx.response.GetProfileV2
import com.obtenor.mpx.app.view.activity.BaseActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.jetbrains.anko.support.v4.onPageChangeListener

class AccountFragmentV3 : BaseFragment() {
    private var _binding: FragmentAccountV3Binding? = null
    private val binding get() = _binding!!

    companion object {
        fun newInstance(): AccountFragmentV3 {
            return AccountFragmentV3()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentAccountV3Binding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Reloads on every resume, so returning from another screen refreshes both the cached header
     * and the live balance.
     */
    override fun onResume() {
        super.onResume()
        loadProfileData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clean up binding
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (activity != null) {
            qmSendEvent(41)

            binding.appVersionLabel.text = "Version $versionName Build $versionCode"
            val content = "(Sign out)"
            val spannableString = SpannableString(content).apply {
                setSpan(UnderlineSpan(), 1, this.length - 2, 0)
            }
            binding.signOutButton.text = spannableString
            // A tap signs out only when the user is signed in and the host is a BaseActivity.
            // Otherwise the tap is ignored or only logged.
            binding.signOutButton.setOnClickListener {
                if(isSignedIn()) {
                    if (activity is BaseActivity) {
                        (activity as BaseActivity).ssoSignOut()
                    } else {
                        mplog("Attached activity is not an instance of BaseActivity or is null")
                    }
                }
            }
            // Uses childFragmentManager so that this fragment, not the activity, owns the page
            // fragments.
            binding.accountViewPager.adapter = AccountAdapterV3(childFragmentManager)

            binding.accountViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                // The about logo is shown only while the page at index 1 is selected.
                override fun onPageSelected(position: Int) {
                    binding.aboutLogoContainer.setVisible(position == 1)
                }
                override fun onPageScrollStateChanged(state: Int) {}
            })
            // Applies the same visibility rule a second time, through a listener that checks
            // currentItem.
            binding.accountViewPager.onPageChangeListener {
                binding.aboutLogoContainer.setVisible(binding.accountViewPager.currentItem == 1)
            }
        }
    }

    private fun loadProfileData() {
        // GlobalScope keeps running after the fragment's view is destroyed, which is why every
        // view access below rechecks _binding first.
        GlobalScope.launch(DISPATCHER_MAIN) {
            // Reads the cached profile off the main thread, then resumes on the main dispatcher to
            // update the views.
            GlobalScope.async(DISPATCHER_IO) { getCachedData(GetProfileV2::class.java) }.await()?.let { data ->
                val activity = activity
                // Skips the cached-profile display when the fragment is detached, its view is
                // gone or its activity is finishing.
                if (activity == null || activity.isFinishing || _binding == null)
                    return@let

                val profileData = data.profileData
                // A missing name part is printed as the text null, because the string template
                // formats null values that way.
                binding.nameLabel.text = "${profileData?.firstName} ${profileData?.lastName}"
                binding.memberIdLabel.text = data.memberId
                // A missing member level falls back to index 0 of MEMBER_LEVEL.
                binding.memberLevelLabel.text = MEMBER_LEVEL[profileData?.memberLevel ?: 0]
                // Keeps only the text before the first space of enrollDate, or shows an empty
                // string when enrollDate is absent.
                binding.memberSinceLabel.text = profileData?.enrollDate?.split(" ")?.get(0) ?: ""

                //Getting cached balance first
                binding.mileagePlusBalanceLabel.text = profileData?.newBalance?.formatNumberWithCommas() ?: (-1).toString()
            }

            //making verion 3 call to get up-to-date responsej
            // Runs even when no cached profile exists. A fresh balance overwrites the cached one
            // shown above.
            val response = MileagePlusAPIV3.getBalance(fetchNewData = true).await()
            // A null response leaves the cached balance in place.
            response.response?.let { data ->
                data.balance.let { newBalance ->
                    val activity = activity
                    if (activity == null || activity.isFinishing || _binding == null)
                        // Returns from the whole coroutine, since nothing follows the balance
                        // update.
                        return@launch
                    binding.mileagePlusBalanceLabel.text = newBalance.formatNumberWithCommas()

                }
            }
        }
    }
}
