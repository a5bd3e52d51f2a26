/*
 * Runs one sign-in step that shows the account's security questions, lets the user pick an answer
 * for each, and sends two answers to the server. onCreate reads the account, session token and
 * sign-in choices from the intent, fetches the questions when none were passed, and builds
 * questionsToSubmit and the adapter from them. Tapping a row opens an answer picker through
 * activityLauncher, and its result goes to onIntentResult, which stores the chosen answer and
 * redraws that row. The continue button sends the first two entries and, by the returned status,
 * opens the main screen, the one-question screen or the locked screen.
 */
package com.obtenor.mpx.app.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.TwoFactorQuestionListAdapter
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.databinding.ActionbarTitleSignoutBinding
import com.obtenor.mpx.app.databinding.ActivityMpTwoFactorAuthenticationTwoQuestionsBinding
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.extension.addOnItemClickListener
import com.obtenor.mpx.app.extension.error
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.deviceIdMPX
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.interface_.OnItemClickListener
import com.obtenor.mpx.app.model.api.mpx.Question
import com.obtenor.mpx.app.model.api.mpx.SecurityQuestions
import com.obtenor.mpx.app.model.api.mpx.response.GetSecurityQuestions
import com.obtenor.mpx.app.model.api.mpx.response.ValidateAccount

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.jetbrains.anko.clearTop
import org.jetbrains.anko.intentFor

class MPTwoFactorAuthenticationTwoQuestionsActivity : BaseActivity(), OnItemClickListener {

    private val bindingActionBar by lazy(LazyThreadSafetyMode.NONE) { ActionbarTitleSignoutBinding.inflate(layoutInflater) }
    /**
     * Both bindings inflate on first use, and NONE skips locking, so they are meant to be touched
     * only from the main thread; onCreate builds the root before anything else reads them.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityMpTwoFactorAuthenticationTwoQuestionsBinding.inflate(layoutInflater) }


    /**
     * These three values come from the intent and are either forwarded to the one-question screen
     * or, after a success, written to Prefs.
     */
    var sessionToken: String? = null
    var encryptedPassword: String? = null
    var useFingerprintIsChecked = false
    lateinit var validateAccount: ValidateAccount
    /**
     * Either passed in the intent or fetched in onCreate; if it is still null after that, the
     * error dialog closes the screen.
     */
    private var getSecurityQuestions: GetSecurityQuestions? = null

    private lateinit var adapter: TwoFactorQuestionListAdapter
    override val programColor = getProgramColor(ProgramTypeV3.None.type)

    /**
     * Holds one Question per security question in the same order, so a row position indexes both
     * this list and securityQuestions; submission reads only entries 0 and 1.
     */
    var questionsToSubmit: MutableList<Question> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setProgramColor()
        mplog("two questions")

        // The double-bang throws at once if the caller did not put the account extra in the
        // intent.
        validateAccount = intent.getParcelableExtra("validateAccount_v2")!!
        getSecurityQuestions = intent.getParcelableExtra("getSecurityQuestions")
        sessionToken = intent.getStringExtra("sessionToken")
        encryptedPassword = intent.getStringExtra("passwordEncrypted")
        useFingerprintIsChecked = intent.getBooleanExtra("userFingerprintIsChecked", false)

        supportActionBar?.let {
            it.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            it.setCustomView(bindingActionBar.root, ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT))
        }
        bindingActionBar.actionBarTitleLabel.text = getString(R.string.title_security_questions)
        bindingActionBar.actionBarRightButton.setOnClickListener {
            startActivity(
                intentFor<MPLoginActivity>().clearTop()
            )
        }

        // Runs on the main dispatcher, so the awaited calls suspend without blocking and the views
        // can be changed directly afterwards.
        GlobalScope.launch(DISPATCHER_MAIN) {

            if (getSecurityQuestions == null){
                dialogHelper.showProgress(message = "Loading security questions...")

                // await suspends until the call returns; a null response leaves
                // getSecurityQuestions null, which leads to the error dialog below.
                val response = MileagePlusAPIV3.getSecurityQuestions(onlineAuthCode = validateAccount.onlineAuthCode).await()

                dialogHelper.hideProgress()

                response.response.apply {
                    if (this != null) {
                        getSecurityQuestions = this
                    }
                }
            }

            // The list starts empty, so add(index, ...) appends in order; three questions give
            // entries at 0, 1 and 2.
            getSecurityQuestions?.questions?.securityQuestions?.let {  securityQuestions ->
                securityQuestions.forEachIndexed { index, securityQuestion ->
                    questionsToSubmit.add(index, Question(questionKey = securityQuestion.questionKey, questionText = securityQuestion.questionText))
                }
                // toMutableList copies the list but not the Question objects, so answers later
                // written into questionsToSubmit show in the adapter's rows too.
                adapter = TwoFactorQuestionListAdapter(items = questionsToSubmit.toMutableList())
                binding.recyclerView.layoutManager = LinearLayoutManager(this@MPTwoFactorAuthenticationTwoQuestionsActivity)
                binding.recyclerView.adapter = adapter
                binding.recyclerView.addItemDecoration(DividerItemDecoration(this@MPTwoFactorAuthenticationTwoQuestionsActivity, DividerItemDecoration.VERTICAL))
                binding.recyclerView.addOnItemClickListener(this@MPTwoFactorAuthenticationTwoQuestionsActivity)
            }


            // Covers both a failed fetch and an empty list; pressing OK closes the screen with the
            // reverse slide.
            if (getSecurityQuestions == null || getSecurityQuestions?.questions?.securityQuestions?.isEmpty() == true) {
                dialogHelper.showOkDialog(title = "Error",
                    message = "Could not retrieve your security questions. You will be taken back to the login screen."){
                    finish()
                    overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out)
                }
            }

            // The listener is set even when the error dialog was shown, so it acts only if the
            // screen is still open.
            binding.continueButton.setOnClickListener {

                mplog("canSubmit: ${canSubmit()} questionsSet: ${questionsToSubmit.filter { it.isSet() }.size}")
                val jsonQuestions = GSON.toJson(questionsToSubmit)
                mplog(jsonQuestions)

                // If the check fails, control falls through to the 'all questions are required'
                // dialog.
                if (canSubmit()) {
                    GlobalScope.launch(DISPATCHER_MAIN) {
                        dialogHelper.showProgress(message = "Please wait")

                        // deviceId is sent only when remember-me is checked; otherwise null is
                        // passed.
                        val responseData = MileagePlusAPIV3.processAuthQuestions(
                            encryptSessionToken = sessionToken,
                            deviceId = if (binding.rememberMeCheckbox.isChecked) deviceIdMPX else null,
                            questionKey1 = questionsToSubmit[0].questionKeyEncrypted,
                            answerKey1 = questionsToSubmit[0].answerKeyEncrypted,
                            questionKey2 = questionsToSubmit[1].questionKeyEncrypted,
                            answerKey2 = questionsToSubmit[1].answerKeyEncrypted,
                            onlineAuthCode = validateAccount.onlineAuthCode
                        ).await()


                        // Stops without touching dialogs or views when the isActive check fails
                        // after the call returns.
                        if (!isActive) return@launch

                        val error = responseData.exception
                        if (error != null) {
                            dialogHelper.hideProgress()

                            dialogHelper.showOkDialog(title = "Error processing security questions",
                                message = error.error())

                            return@launch
                        }

                        // A missing response or a missing result ends the handler here with no
                        // dialog.
                        val processAuthQuestions = responseData.response ?: return@launch

                        val authQuestionsResult = processAuthQuestions.result ?: return@launch

                        // The status is lowercased first, so 'SUCCESS' and 'Success' both match
                        // 'success'; only that branch falls through to the code after the when,
                        // and every other branch returns.
                        when (authQuestionsResult.status.toLowerCase()) {
                            "success" -> onPostLogin().await()
                            "continue" -> {
                                dialogHelper.hideProgress()
                                // The one-question screen receives the remember-me choice, the
                                // account, the session token and the sign-in choices to store.
                                startActivity(
                                    intentFor<MPTwoFactorAuthenticationOneQuestionActivity>(
                                        "REMEMBER_ME_ON_THIS_DEVICE" to binding.rememberMeCheckbox.isChecked,
                                        "validateAccount_v2" to validateAccount,
                                        "sessionToken" to sessionToken,
                                        "passwordEncrypted" to encryptedPassword,
                                        "userFingerprintIsChecked" to useFingerprintIsChecked
                                    )
                                )
                                // The screen finishes after starting the next one, so Back does
                                // not return to these questions.
                                overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
                                finish()
                                return@launch
                            }
                            "locked" -> {
                                dialogHelper.hideProgress()
                                startActivity(
                                        intentFor<MPTwoFactorAuthenticationAccountLockedActivity>()
                                )
                                overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
                                finish()
                                return@launch
                            }
                            else -> {
                                dialogHelper.hideProgress()
                                return@launch
                            }
                        }


                        // Reached only for 'success', once onPostLogin has completed.
                        dialogHelper.hideProgress()

                        // The sign-in choices carried in from the intent are stored only after a
                        // successful check.
                        Prefs.useBiometricAuthentication = useFingerprintIsChecked
                        Prefs.passwordEncrypted = encryptedPassword

                        startActivity(intentFor<MainActivityV3>())
                        finish()
                    }

                    // Returning here keeps the 'required' dialog from showing after a submit has
                    // started.
                    return@setOnClickListener
                }

                dialogHelper.showOkDialog(title = "Error", message = "All security questions are required.")
            }
        }
    }

    /**
     * Reads the picker's result and writes the chosen answer into the question at the returned
     * position.
     */
    private fun onIntentResult(data: Intent?){
        data?.let {
            try {

                // Missing extras default to -1, so indexing questionsToSubmit with them throws
                // IndexOutOfBoundsException, which the catch turns into a toast.
                val position = it.getIntExtra("SelectedQuestionIndex", -1)
                val answerIndex = it.getIntExtra("SELECTED_ANSWER_INDEX", -1)
                // This key is only logged; the key that gets stored comes from the answer object
                // below.
                val answerKey = it.getStringExtra("SELECTED_ANSWER_KEY")

                val questionKey = questionsToSubmit[position].questionKey

                val question =
                    getSecurityQuestions?.questions?.securityQuestions?.get(position)
                // A null question list or a null answer skips the update, and the row keeps its
                // old value.
                val answer = question?.answers?.get(answerIndex)
                if (answer != null) {
                    mplog("===   Question List Result  ==")
                    mplog("Question: $position")
                    mplog("QuestionKey:$questionKey")
                    mplog("Answer: $answerIndex")
                    mplog("AnswerKey:$answerKey")


                    // For example, choosing answer 2 for row 1 stores the key and text of
                    // securityQuestions[1].answers[2] into questionsToSubmit[1], with null fields
                    // stored as empty strings.
                    questionsToSubmit[position].apply {
                        addAnswerKey(answer.answerKey ?: "")
                        answerText = answer.answerText ?: ""
                    }

                    // The adapter holds the same Question object, so redrawing this row shows the
                    // new answer text.
                    adapter.notifyItemChanged(position)
                }



            } catch (e: IndexOutOfBoundsException) {
                Toast.makeText(this@MPTwoFactorAuthenticationTwoQuestionsActivity, "Error: Please try again.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Opens the answer picker for the tapped row, passing the whole question list and the row as
     * both 'Position' and 'securityQuestionIndex'.
     */
    override fun onItemClicked(position: Int, view: View) {
        try {
            // Indexing questionsToSubmit first makes an out-of-range position throw before
            // anything launches; the catch only prints the stack trace.
            questionsToSubmit[position].apply {
                getSecurityQuestions?.questions?.securityQuestions?.let { securityQuestions ->
                    activityLauncher.launch(intentFor<MPSecurityUpdateSelectAnswerActivity>(
                        "Position" to position,
                        "SecurityQuestions" to SecurityQuestions(securityQuestions),
                        "securityQuestionIndex" to position
                    ))
                    overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as
     * registerForActivityResult requires; only RESULT_OK is handled, and a cancelled picker
     * changes nothing.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                onIntentResult(result.data)
            }
        }
    }

    /**
     * True only when the list is non-empty and every entry reports isSet; with two entries of
     * which one is answered, 1 != 2 gives false.
     */
    private fun canSubmit() = questionsToSubmit.isNotEmpty() && questionsToSubmit.filter { it.isSet() }.size == questionsToSubmit.size
}
