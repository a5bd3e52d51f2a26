/*
 * Shows a screen that enrols the user's saved payment cards in the dining program. onCreate sets
 * up the action bar, the checkboxes, the terms link, the card list and the continue button, then
 * calls loadFOPs to fill the shared cards list from the cache or the server. The adapter reads
 * that same list, so loadFOPs and onItemClicked change it in place and then call notify. Continue
 * needs the terms box checked, sends the last four digits of the selected cards to diningEnroll,
 * and on failure offers to open the partner site using SSO codes.
 */
package com.obtenor.mpx.app.view.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.DiningCardsToEnrollAdapter
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_IO
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.databinding.ActionbarBackTitleBinding
import com.obtenor.mpx.app.databinding.ActivityDiningJoinFopBinding
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.extension.addOnItemClickListener
import com.obtenor.mpx.app.extension.getCachedData
import com.obtenor.mpx.app.extension.loadImage
import com.obtenor.mpx.app.extension.setBlueButtonStyle
import com.obtenor.mpx.app.extension.withClickableSpan
import com.obtenor.mpx.app.helper.Track
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.loadInBrowser
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.helper.qmSendEvent
import com.obtenor.mpx.app.interface_.OnItemClickListener
import com.obtenor.mpx.app.model.api.dining.DiningCard
import com.obtenor.mpx.app.model.api.mpx.response.GetFOPList
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.startActivity

class DiningJoinFOPActivity : BaseActivity(), OnItemClickListener {
    private val bindingActionBar by lazy(LazyThreadSafetyMode.NONE) { ActionbarBackTitleBinding.inflate(layoutInflater) }
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityDiningJoinFopBinding.inflate(layoutInflater) }
    override val programColor: String = getProgramColor(ProgramTypeV3.Dining.type)
    /**
     * The adapter is built from this list instance the first time it is used, so cards must be
     * added to this same list for the adapter's notify calls to show them.
     */
    var cards: MutableList<DiningCard> = mutableListOf()
    private val adapter by lazy { DiningCardsToEnrollAdapter(Glide.with(this), cards) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setProgramColor()

        // Actionbar
        supportActionBar?.run {
            displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
            setCustomView(bindingActionBar.root, ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT))
        }
        bindingActionBar.actionBarBackButton.setOnClickListener { backPressed() }
        bindingActionBar.actionBarTitleLabel.text = getStr(R.string.title_dining_join_now)

        // Click events
        termsCheckBoxChanged()
        // The call just above styles the button for the box's starting state, and this listener
        // restyles it after every change.
        binding.termsCheckBox.setOnCheckedChangeListener { _,_ -> termsCheckBoxChanged() }

        // Only unchecking asks for confirmation. If the dialog callback gets true, the box is
        // checked again, which fires this listener with isChecked true, so the dialog does not
        // show again.
        binding.offersCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) {
                dialogHelper.showDiningOptOutConfirmationDialog {
                    if (it) binding.offersCheckBox.isChecked = true
                }
            }
        }

        // Terms & Conditions
        val agreeToTerms = getString(R.string.dining_i_agree_to_the_mileageplus_dining)
        val agreeToTermsBuilder = SpannableString(agreeToTerms)
        // Only the "Terms & Conditions" part of the string becomes a link, and tapping it opens
        // MPLegalActivity with the URL and title as extras.
        agreeToTermsBuilder.withClickableSpan("Terms & Conditions") {
            mplog("Click Terms")
            startActivity<MPLegalActivity>("legalUrl" to "https://support.partner-rewards.example/hc/en-us/articles/360000662228-Terms-of-use", "title" to "Dining Terms & Conditions")
            overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
        }
        val termsSpannable = SpannableStringBuilder(agreeToTermsBuilder)
        try {
            // The size span covers 0 to the length of agreeToTerms, which is the same text the
            // builder holds. Any index error is sent as a tracking event with the text, and the
            // label is still set.
            termsSpannable.setSpan(AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.text_size_10)), 0, agreeToTerms.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        } catch (e: IndexOutOfBoundsException) {
            Track.triggerEvent(mapOf("e1" to 999,"e2" to "setSpan","e3" to agreeToTerms))
        }
        binding.termsLabel.setText(termsSpannable, TextView.BufferType.SPANNABLE)
        // The clickable span only gets taps with LinkMovementMethod, and the transparent highlight
        // hides the tint a tapped link would otherwise show.
        binding.termsLabel.movementMethod = LinkMovementMethod.getInstance()
        binding.termsLabel.highlightColor = Color.TRANSPARENT

        // RecyclerView
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Taps on rows go to onItemClicked, which toggles selection.
        binding.recyclerView.addOnItemClickListener(this)

        // Continue
        binding.continueButton.setOnClickListener {
            // The box is checked here on every tap, so this check does not depend on how
            // setBlueButtonStyle renders the button.
            if (binding.termsCheckBox.isChecked) {
                job = GlobalScope.launch(DISPATCHER_MAIN) {
                    // Only selected cards with known digits are enrolled
                    val selectedDigits = mutableListOf<String>()
                    // Suppose card A is selected with "1234", card B is not selected, and card C
                    // is selected but has null digits. Then selectedDigits is ["1234"], and only
                    // an empty result stops the call.
                    cards.forEach { card -> if (card.isSelected) card.lastFourDigits?.let { selectedDigits.add(it) } }
                    if (selectedDigits.isEmpty()) {
                        dialogHelper.showOkDialog("Error", "You must select at least one of your credit card to be registered.")
                        return@launch
                    }

                    Track.triggerEvent(mapOf("e1" to 12, "e2" to 3, "e3" to selectedDigits.size))
                    dialogHelper.showProgress(message = "Please wait...")
                    // The offers checkbox state is sent with the digits, so an opt-out kept after
                    // the confirmation dialog goes to the server.
                    val response = MileagePlusAPIV3.diningEnroll(selectedDigits, binding.offersCheckBox.isChecked).await()
                    dialogHelper.hideProgress()
                    // Success is judged only by the response having no exception.
                    if (response.exception == null) {
                        Track.triggerEvent(mapOf("e1" to 12, "e2" to 4, "e3" to cards.size))
                        qmSendEvent(87)
                        dialogHelper.showOkDialog(message = "You are now enrolled into Partner Rewards!") {
                            // CLEAR_TOP sends the user back to MainActivityV3 and drops the
                            // activities above it.
                            startActivity(intentFor<MainActivityV3>().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out)
                        }
                    } else {
                        dialogHelper.showOkCancelDialog2(message = "Enrollment did not succeed. Please try again later.<br>Would you like to continue to the Partner Rewards website to enroll instead?", okay = "Go to site", cancel = "Cancel") {
                            if (it) {
                                GlobalScope.launch(DISPATCHER_MAIN) {
                                    // If the SSO response is null, nothing opens and no message is
                                    // shown.
                                    val accountInfo = MileagePlusAPIV3.diningSSOUrl().await().response
                                    if (accountInfo != null) {
                                        // The auth codes from the SSO response are put into the
                                        // query string as they are.
                                        loadInBrowser(this@DiningJoinFOPActivity, "https://portal.loyalty-rewards.example/partnerLogin.htm?onlineAuthCode=${accountInfo.onlineAuthCode}&offlineAuthCode=${accountInfo.offlineAuthCode}&session=Join")
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else dialogHelper.showOkDialog(message = "You have not agreed to the Terms & Conditions.")
        }

        // banner image
        binding.bannerImage.loadImage("https://assets.app-rewards.example/v2/mpd_start.jpg")

        // fopList
        loadFOPs()
    }

    private fun loadFOPs() {
        job = GlobalScope.launch(DISPATCHER_MAIN) {
            // The cache is read on the IO dispatcher and awaited on main. A missing cache and a
            // cache with no fopList both give null.
            var fopArray = GlobalScope.async(DISPATCHER_IO) { getCachedData(GetFOPList::class.java) }.await()?.fopList

            // If there is no cached data, load the FOP list from the server
            if (fopArray.isNullOrEmpty()) {
                val response = MileagePlusAPIV3.getFOPList(true).await().response
                // The log shows -1 when the response or its list is null.
                mplog("loadFOPs: [NO CACHED FOP LIST]. Loaded getFOPList with ${response?.fopList?.size ?: -1} cc's")
                fopArray = response?.fopList
            }

            // Only cards that are not expired and have a masked number are kept, and each one
            // starts selected. A null list from both sources leaves the list empty.
            fopArray?.let { fops ->
                fops.forEach { if (!it.fop.isExpired && it.fop.maskedCardNumber != null) cards.add(DiningCard(it.fop.cardType, it.fop.maskedCardNumber).also { fop -> fop.isSelected = true }) }
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onItemClicked(position: Int, view: View) {
        try {
            // Flips the selection flag on the shared card and redraws only that row. Continue
            // reads this flag when it collects digits.
            cards[position].also {
                it.isSelected = !it.isSelected
            }
            adapter.notifyItemChanged(position)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    private fun termsCheckBoxChanged() {
        // The button style follows the checkbox. Continue still checks the box itself before it
        // enrols anything.
        binding.continueButton.setBlueButtonStyle(binding.termsCheckBox.isChecked)
    }
}
