/*
 * Shows the user's enrolled Visa reward cards in a list and lets them enroll new or profile cards,
 * unenroll one card or leave the program entirely. The card list is read from
 * Prefs.vcnEnrolledCards in loadEnrolledCards, which runs on every onStart and after each enroll
 * or unenroll call. Menu choices and card taps open a BottomSheetMenu, whose actions launch
 * coroutines on DISPATCHER_MAIN that await a MileagePlusAPIV3 call. After the await they touch the
 * UI only if isActive holds, and they judge success by comparing the card count in Prefs with the
 * one held here.
 */
package com.obtenor.mpx.app.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.VisaEnrolledCardListAdapter
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.databinding.FragmentVisaEnrolledCardsBinding
import com.obtenor.mpx.app.extension.addOnItemClickListener
import com.obtenor.mpx.app.extension.fromHtml
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.interface_.OnItemClickListener
import com.obtenor.mpx.app.model.BottomMenuItem
import com.obtenor.mpx.app.view.activity.MPAddEditFOPActivity
import com.obtenor.mpx.app.view.activity.MPLegalActivity
import com.obtenor.mpx.app.view.custom.BottomSheetMenu
import io.card.payment.CreditCard
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.internals.AnkoInternals

class VisaEnrolledCardsFragment : BaseFragment(), OnItemClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws if it is read
     * outside that window.
     */
    private var _binding: FragmentVisaEnrolledCardsBinding? = null
    private val binding get() = _binding!!

    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Holds the card strings shown in the list; loadEnrolledCards swaps it for a fresh copy of
     * Prefs.vcnEnrolledCards instead of changing it in place.
     */
    internal var enrolledCards = arrayListOf<String>()
    /**
     * Built on first use with whatever list enrolledCards holds at that moment; later lists reach
     * it through load().
     */
    private val adapter by lazy { VisaEnrolledCardListAdapter(Glide.with(this),enrolledCards) }
    /**
     * lateinit, so a menu must be built and shown before anything calls hide() on it; each menu
     * opened replaces it.
     */
    internal lateinit var bottomSheetMenu: BottomSheetMenu
    private var enrolledCardMenu: BottomSheetMenu? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVisaEnrolledCardsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val list = binding.recyclerView

        linearLayoutManager = LinearLayoutManager(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        list.adapter = adapter
        list.addOnItemClickListener(this)

        // The menu is rebuilt on each tap, so every item's action hides the menu that was just
        // assigned to bottomSheetMenu.
        binding.moreOptionsButton.setOnClickListener {
            if(isActive) {
                activity?.let { activity ->
                    val items = mutableListOf(
                        BottomMenuItem(name = "Enroll a new card") {
                            bottomSheetMenu.hide()
                            enrollNewCard()
                        },
                        BottomMenuItem(name = "Enroll cards from your profile") {
                            bottomSheetMenu.hide()
                            enrollCardsFromProfile()
                        },
                        BottomMenuItem(name = "Unenroll from Acme Visa Rewards") {
                            bottomSheetMenu.hide()
                            unenrollUser()
                        }
                    )
                    bottomSheetMenu = BottomSheetMenu(activity, items, "More options")
                    bottomSheetMenu.show()
                }
            }
        }

        // Wrapping the resource text in <u> and passing it through fromHtml makes each legal label
        // render underlined like a link.
        binding.visaOffersTermsLink.text = "<u>${getStr(R.string.visa_enrolled_cards_read_terms)}</u>".fromHtml()

        binding.visaPrivacyPolicyLink.text = "<u>${getStr(R.string.visa_enrolled_cards_read_visa_privacy_policy)}</u>".fromHtml()

        binding.mpxPrivacyPolicyLink.text = "<u>${getStr(R.string.visa_enrolled_cards_read_mpx_privacy_policy)}</u>".fromHtml()

        binding.visaOffersTermsLink.setOnClickListener {
            // The name/value pairs become extras on the MPLegalActivity intent, which receives the
            // page address and its title.
            activity?.let { ctx -> AnkoInternals.internalStartActivity(
                ctx, MPLegalActivity::class.java,
                arrayOf(
                    "legalUrl" to "https://assets.acme-rewards.example/v2/legals/vcn_termsandconditions.html",
                    "title" to "Acme Visa Rewards Terms"
                )
            ) }
            // Called right after the activity starts, so the new screen slides in with these
            // animations instead of the default one.
            activity?.overridePendingTransition(R.anim.activity_left_in,
                R.anim.activity_left_out)
        }

        binding.visaPrivacyPolicyLink.setOnClickListener {
            activity?.let { ctx -> AnkoInternals.internalStartActivity(
                ctx, MPLegalActivity::class.java,
                arrayOf(
                    "legalUrl" to "https://usa.visa.com/legal/privacy-policy.html",
                    "title" to "Visa Privacy Notice"
                )
            ) }
            activity?.overridePendingTransition(R.anim.activity_left_in,
                R.anim.activity_left_out)
        }

        binding.mpxPrivacyPolicyLink.setOnClickListener {
            activity?.let { ctx -> AnkoInternals.internalStartActivity(
                ctx, MPLegalActivity::class.java,
                arrayOf(
                    "legalUrl" to "https://assets.acme-rewards.example/v2/legals/privacypolicy.html",
                    "title" to "Acme Rewards Privacy Notice"
                )
            ) }
            activity?.overridePendingTransition(R.anim.activity_left_in,
                R.anim.activity_left_out)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the fragment becomes visible again, so returning from the add-card screen
        // also refreshes the list.
        loadEnrolledCards()
    }

    /**
     * Registered as a property initializer so it is in place before the fragment starts, as
     * registerForActivityResult requires; any result other than RESULT_OK is ignored.
     */
    private val fopActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                onFOPIntentResult(result.data)
            }
        }

    private val scanActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                onScanIntentResult(result.data)
            }
        }

    /**
     * Continues enrollNewCard once a card was added. The FOPID extra is only checked for presence;
     * vcnEnroll is called without it.
     */
    private fun onFOPIntentResult(data: Intent?) {
        val fopId = data?.getStringExtra("FOPID")
        if (fopId != null) {
            mplog("call checkOffers")
                GlobalScope.launch(DISPATCHER_MAIN) {
                    dialogHelper.showProgress(message = getStr(R.string.visa_enrolling_a_newly_added_card))
                    MileagePlusAPIV3.vcnEnroll().await()
                    if(isActive) {
                        dialogHelper.hideProgress()
                        // The count is taken before loadEnrolledCards replaces the list, so it
                        // reflects the cards shown before this enrollment.
                        val previousCount = this@VisaEnrolledCardsFragment.enrolledCards.size
                        loadEnrolledCards()
                        Prefs.vcnEnrolledCards?.let {enrolledCards ->
                            if(enrolledCards.size > 0 && enrolledCards.size <= previousCount) {
                                dialogHelper.showOkDialog(
                                    message = getStr(R.string.visa_enroll_new_card_error)
                                )
                            }

                        }
                    }
                }

        }
    }

    /**
     * Needs the scan extra on the intent; when it is absent or data is null, a cancel toast is
     * shown.
     */
    private fun onScanIntentResult(data: Intent?) {
        if (data != null && data.hasExtra("io.card.payment.scanResult")) {
            val scanResult: CreditCard? = data.getParcelableExtra("io.card.payment.scanResult")
            if (scanResult != null) {
                // Never log a raw card number.
                mplog("Redacted cc: ${scanResult.redactedCardNumber} lastIndex: ${enrolledCards.lastIndex}")
                // Only the redacted number is stored, so the list never holds the full card
                // number.
                enrolledCards.add(scanResult.redactedCardNumber)
                adapter.notifyDataSetChanged()
            }
        }
        else {
            Toast.makeText(requireActivity(), "Scan was canceled.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Does nothing when Prefs.vcnEnrolledCards is null, so the last list shown stays on screen.
     */
    fun loadEnrolledCards() {
        mplog("loadEnrolledCards: ${Prefs.vcnEnrolledCards}")
        Prefs.vcnEnrolledCards?.let { enrolledCardsArray ->
            enrolledCards = ArrayList(enrolledCardsArray)
            adapter.load(enrolledCards)
        }

    }

    /**
     * The flag tells MPAddEditFOPActivity that the card is being added for enrollment; its result
     * comes back through fopActivityLauncher.
     */
    internal fun enrollNewCard() {
        val fopIntent = Intent(activity, MPAddEditFOPActivity::class.java)
            .putExtra("isVisaEnrollmentProcess",true)

        fopActivityLauncher.launch(fopIntent)
        activity?.overridePendingTransition(
            R.anim.activity_left_in,
            R.anim.activity_left_out
        )
    }

    /**
     * The API call starts only after the user confirms. A null response gives the service error, a
     * null Prefs list gives the unexpected-result error, and anything else reloads the list.
     */
    internal fun enrollCardsFromProfile() {
        dialogHelper.showOkCancelDialog(getStr(R.string.visa_enroll_cards_from_profile_title),
            getStr(R.string.visa_enroll_cards_from_profile_message), cb = {
                GlobalScope.launch(DISPATCHER_MAIN) {
                    dialogHelper.showProgress(message = "Enrolling...")
                    val response = MileagePlusAPIV3.vcnEnroll().await()
                    if(isActive) {
                        dialogHelper.hideProgress()
                        val enrollResponse = response.response
                        if (enrollResponse != null) {
                            if (Prefs.vcnEnrolledCards != null) {
                                loadEnrolledCards()
                            } else {
                                dialogHelper.showOkDialog(
                                    title = "Enrollment Error",
                                    message = "Unexpected result. No error returned but enrolled cards was null (not empty)."
                                )
                            }
                        } else {
                            dialogHelper.showOkDialog(
                                title = "Enrollment Error",
                                message = "Enrollment did not succeed due to a service error. Please try again later. "
                            )
                        }
                    }
                }
        })
    }


    /**
     * The string passed in is the list item that was tapped, and it is used as the card's last
     * four digits in the request and the progress message.
     */
    internal fun unenrollCard(lastFour: String) {
        GlobalScope.launch(DISPATCHER_MAIN) {
            bottomSheetMenu.hide()
            dialogHelper.showProgress(message = "Unenrolling card ending in $lastFour")
            MileagePlusAPIV3.vcnUnenrollCard(lastFour).await()
            if (isActive) {
                dialogHelper.hideProgress()
                // No cards left: leave this screen. Unchanged count means the unenrollment failed.
                if (Prefs.vcnEnrolledCards == null || Prefs.vcnEnrolledCards?.isEmpty() == true) {
                    // Leaves the screen through the back dispatcher, with the right-side
                    // animations for moving backward.
                    activity?.onBackPressedDispatcher?.onBackPressed()
                    activity?.overridePendingTransition(
                        R.anim.activity_right_in,
                        R.anim.activity_right_out
                    )
                } else if (Prefs.vcnEnrolledCards?.size == enrolledCards.size) {
                    dialogHelper.showOkDialog(
                        message = getStr(R.string.visa_unenroll_card_error)
                    )
                } else {
                    loadEnrolledCards()
                }
            }
        }
    }

    internal fun unenrollUser() {
        dialogHelper.showOkCancelDialog(getStr(R.string.visa_unenroll_user_dialog_title),
            getStr(R.string.visa_unenroll_user_dialog_message), cb = {
                GlobalScope.launch(DISPATCHER_MAIN) {
                    dialogHelper.showProgress(message = "Unenrolling...")
                    val response = MileagePlusAPIV3.vcnUnenrollUser().await()
                    // Stops here if the fragment is no longer active, so no progress or dialog
                    // calls run against a screen that is gone.
                    if (!isActive) return@launch
                    dialogHelper.hideProgress()

                    // Only isUnenrolled equal to 1 counts as success; a null response, a missing
                    // field or any other value goes to the error dialog.
                    if (response.response?.isUnenrolled == 1) {
                        dialogHelper.showOkDialog(getStr(R.string.visa_unenrolled_title),
                            getStr(R.string.visa_unenrolled_message), cb = {
                                activity?.onBackPressedDispatcher?.onBackPressed()
                                activity?.overridePendingTransition(
                                    R.anim.activity_right_in,
                                    R.anim.activity_right_out
                                )
                            }
                        )
                    } else {
                        // Adds the exception message when there is one, or nothing otherwise.
                        dialogHelper.showOkDialog(
                            title = "Error",
                            message = "There was an error unenrolling you. ${response.exception?.message ?: ""}"
                        )
                    }
                }
        })
    }

    /**
     * The position comes from the list's click listener and indexes enrolledCards directly, so it
     * has to match the list the adapter shows.
     */
    override fun onItemClicked(position: Int, view: View) {
        val item = enrolledCards[position]
        mplog("Clicked on $item")
        if(isActive) {
            activity?.let { activity ->
                val items = mutableListOf(
                    BottomMenuItem(name = "Unenroll this card") {
                        mplog("Clicked on Unenroll card ending in $item")
                        bottomSheetMenu.hide()
                        // If there is more than one card registered, offer the user the ability to unenroll that
                        // card alone.
                        if (enrolledCards.size > 1) {
                            unenrollCard(item)
                        } else {
                            dialogHelper.showOkCancelDialog(getStr(R.string.visa_unenroll_user_dialog_title),
                                getStr(R.string.visa_unenroll_user_dialog_message), cb = {
                                    unenrollCard(item)
                                })
                        }
                    }
                )

                bottomSheetMenu = BottomSheetMenu(activity, items, "Card ending in $item")
                bottomSheetMenu.show()
            }
        }
    }


    companion object {

        /**
         * Creates the fragment with no arguments; all data comes from Prefs when it starts.
         */
        fun newInstance() = VisaEnrolledCardsFragment()
    }

}
