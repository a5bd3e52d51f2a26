/*
 * Runs one step of a security-question sign-in check: it loads the account's questions, lets the
 * user pick an answer for each on a separate picker screen, and submits the result. onCreate reads
 * session data from the launching intent, then in a main-thread coroutine fetches the questions
 * and turns them into the shared questionsToSubmit list. Tapping a row sends the full question set
 * to the answer picker through activityLauncher, and onIntentResult writes the chosen answer back
 * into the matching Question. Continue is accepted only after canSubmit passes, and the server
 * status then decides whether to open the main screen, the locked screen, or this screen again for
 * another round.
 */
package com.obtenor.mpx.app.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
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
import com.obtenor.mpx.app.databinding.ActivityMpTwoFactorAuthenticationOneQuestionBinding
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.extension.addOnItemClickListener
import com.obtenor.mpx.app.extension.error
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.extension.toast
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
import org.jetbrains.anko.startActivity
import java.util.Locale

class MPTwoFactorAuthenticationOneQuestionActivity : BaseActivity(), OnItemClickListener {

    override val programColor: String = getProgramColor(ProgramTypeV3.None.type)
    /**
     * sessionToken, encryptedPassword and useFingerprintIsChecked come from intent extras in
     * onCreate and are passed on unchanged when the server answers "continue".
     */
    var sessionToken:String? = null
    var encryptedPassword:String? = null
    var useFingerprintIsChecked = false
    /**
     * Set in onCreate with a non-null assertion, so a launch without the "validateAccount_v2"
     * extra throws there.
     */
    lateinit var validateAccount: ValidateAccount
    private val bindingActionBar by lazy(LazyThreadSafetyMode.NONE) { ActionbarTitleSignoutBinding.inflate(layoutInflater)  }
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityMpTwoFactorAuthenticationOneQuestionBinding.inflate(layoutInflater) }
    /**
     * Defaults to true and is overwritten from the intent; it only seeds the checkbox, and
     * submission reads the checkbox itself.
     */
    private var rememberMeOnThisDevice = true
    /**
     * Stays null until the fetch returns a non-null question list; it is the source of answer
     * options, looked up by the same index as questionsToSubmit.
     */
    private var getSecurityQuestions: GetSecurityQuestions? = null
    /**
     * Holds one Question per fetched security question, in server order, so a row position, a list
     * index and a server question index all refer to the same question.
     */
    var questionsToSubmit = mutableListOf<Question>()
    private lateinit var adapter: TwoFactorQuestionListAdapter
    /**
     * Registered as a field initializer, so the launcher exists before the activity starts.
     * Results other than RESULT_OK, or results without data, are dropped.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.let { onIntentResult(it) }
                }
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setProgramColor()
        rememberMeOnThisDevice = intent.getBooleanExtra("REMEMBER_ME_ON_THIS_DEVICE", true)
        validateAccount = intent.getParcelableExtra("validateAccount_v2")!!
        sessionToken = intent.getStringExtra("sessionToken")
        encryptedPassword = intent.getStringExtra("passwordEncrypted")
        useFingerprintIsChecked = intent.getBooleanExtra("userFingerprintIsChecked", false)
        supportActionBar?.apply {
            displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
            setCustomView(bindingActionBar.root, ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT))
        }

        bindingActionBar.actionBarTitleLabel.text = getString(R.string.title_security_questions)
        // Sign-out opens MPLoginActivity with CLEAR_TOP, which removes the activities above an
        // existing login screen in the task.
        bindingActionBar.actionBarRightButton.setOnClickListener({
            this.startActivity(Intent(this, MPLoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        })
        binding.rememberMeCheckbox.isChecked = rememberMeOnThisDevice

        // Runs on the main dispatcher, so the view updates below happen on the UI thread, and
        // await suspends without blocking it.
        GlobalScope.launch(DISPATCHER_MAIN) {
            dialogHelper.showProgress("Please wait")
            val securityQuestionsCall = MileagePlusAPIV3.getSecurityQuestions(sessionToken = sessionToken, onlineAuthCode = validateAccount.onlineAuthCode)
            val getSecurityQuestionsResponse = securityQuestionsCall.await()
            dialogHelper.hideProgress()
            // The list and adapter are built only when both the response and its question list are
            // non-null; otherwise getSecurityQuestions stays null and the check below applies.
            getSecurityQuestionsResponse.response?.let { questions -> questions.questions?.securityQuestions?.let { list ->
                getSecurityQuestions = getSecurityQuestionsResponse.response
                for (i in 0 until list.size) {
                    val item = list[i]
                    val newQuestion = Question(questionKey = item.questionKey, questionText = item.questionText)
                    // The list starts empty, so inserting at i appends in order; with three
                    // questions the indices are 0, 1 and 2.
                    questionsToSubmit.add(i, newQuestion)
                }
                // toMutableList makes a new list that holds the same Question objects, so answers
                // set in onIntentResult appear in the adapter after notifyItemChanged.
                adapter = TwoFactorQuestionListAdapter(questionsToSubmit.toMutableList())
                binding.recyclerView.layoutManager = LinearLayoutManager(this@MPTwoFactorAuthenticationOneQuestionActivity)
                binding.recyclerView.adapter = adapter
                binding.recyclerView.addItemDecoration(DividerItemDecoration(this@MPTwoFactorAuthenticationOneQuestionActivity, DividerItemDecoration.VERTICAL))
                binding.recyclerView.addOnItemClickListener(this@MPTwoFactorAuthenticationOneQuestionActivity)
            }}

            // A missing or empty question list shows a dialog whose OK action closes this screen.
            if(getSecurityQuestions == null || getSecurityQuestions?.questions?.securityQuestions?.isEmpty() == true) {
                dialogHelper.showOkDialog("Error", "Could not retrieve your security questions. You will be taken back to the login screen.") {
                    finish()
                    overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out)
                }
            }

            // The listener is attached only after the fetch finishes, so taps on continue before
            // then do nothing here.
            binding.continueButton.setOnClickListener {
                mplog("canSubmit: ${canSubmit()} questionsSet: ${questionsToSubmit.filter{it.isSet()}.size}")
                mplog(GSON.toJson(questionsToSubmit))
                if(canSubmit()) {
                    GlobalScope.launch(DISPATCHER_MAIN) {
                        dialogHelper.showProgress(message = "Please wait")
                        val onlineAuthCode = validateAccount.onlineAuthCode
                        // Only the first question's encrypted key and answer are sent, even though
                        // canSubmit requires every listed question to be answered.
                        val questionKey = questionsToSubmit[0].questionKeyEncrypted
                        val answerKey = questionsToSubmit[0].answerKeyEncrypted
                        // The device id goes to the server only when remember-me is checked at the
                        // moment of submission; otherwise null is sent.
                        val trustedDeviceId = if (binding.rememberMeCheckbox.isChecked) deviceIdMPX else null
                        val processAuthQuestion = MileagePlusAPIV3.processAuthQuestions(
                            sessionToken = sessionToken,
                            deviceId = trustedDeviceId,
                            questionKey1Encrypted = questionKey,
                            answerKey1Encrypted = answerKey,
                            securityQuestionsOnlineAuthCode = onlineAuthCode
                        )
                        val response = processAuthQuestion.await()
                        // The response is handled only if the activity is still active, which
                        // avoids dialogs and navigation on a closed screen.
                        if (this@MPTwoFactorAuthenticationOneQuestionActivity.isActive) {
                            dialogHelper.hideProgress()
                            val exception = response.exception
                            if (exception != null) {
                                dialogHelper.showOkDialog("Error processing security questions", exception.error())
                            } else {
                                // The status is lowercased with the default locale before
                                // matching. A null result does nothing, and the progress dialog is
                                // already hidden by then.
                                response.response?.result?.let { result ->
                                    when (result.status.lowercase(Locale.getDefault())) {
                                        "success" -> {
                                            // Post-login work is awaited before the biometric flag
                                            // and the encrypted password are stored and the main
                                            // screen opens.
                                            onPostLogin().await()
                                            Prefs.useBiometricAuthentication = useFingerprintIsChecked
                                            Prefs.passwordEncrypted = encryptedPassword
                                            startActivity<MainActivityV3>()
                                            finish()
                                        }
                                        "locked" -> {
                                            startActivity<MPTwoFactorAuthenticationAccountLockedActivity>()
                                            finish()
                                        }
                                        "continue" -> {
                                            // "continue" starts a fresh copy of this screen for
                                            // the next question and passes on the current checkbox
                                            // state and the same session extras.
                                            startActivity<MPTwoFactorAuthenticationOneQuestionActivity>(
                                                        "REMEMBER_ME_ON_THIS_DEVICE" to binding.rememberMeCheckbox.isChecked,
                                                        "validateAccount_v2" to validateAccount,
                                                        "sessionToken" to sessionToken,
                                                        "passwordEncrypted" to encryptedPassword,
                                                        "userFingerprintIsChecked" to useFingerprintIsChecked)

                                            finish()
                                        }
                                        else -> {
                                            // An unrecognised status only shows a toast and leaves
                                            // this screen open.
                                            toast("ERROR: Uncaught status...")
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    dialogHelper.showOkDialog("Error", "All security questions are required.")
                }
            }
        }
    }

    /**
     * Applies the picker's choice to a question. For example, question index 1 and answer index 2
     * store answer 2 of server question 1 into questionsToSubmit[1].
     */
    private fun onIntentResult(data: Intent) {
        try {
            val questionIndex = data.getIntExtra("SelectedQuestionIndex", -1)
            // A missing index extra defaults to -1, and the list lookups then throw
            // IndexOutOfBoundsException, which the catch below turns into a toast.
            val answerIndex = data.getIntExtra("SELECTED_ANSWER_INDEX", -1)
            // This key is only logged; the stored key comes from the server's answer entry.
            val answerKey = data.getStringExtra("SELECTED_ANSWER_KEY")
            val questionKey = questionsToSubmit[questionIndex].questionKey
            val answerText = getSecurityQuestions?.questions?.securityQuestions?.get(questionIndex)?.answers?.get(answerIndex)
            answerText?.let {
                mplog("===   Question List Result  ==")
                mplog("Question: $questionIndex")
                mplog("QuestionKey:$questionKey")
                mplog("Answer: $answerIndex")
                mplog("AnswerKey:$answerKey")
                val question = questionsToSubmit[questionIndex]
                // A null answer key or answer text is stored as an empty string.
                question.addAnswerKey(it.answerKey ?: "")
                question.answerText = it.answerText ?: ""
                // Only the changed row is redrawn.
                adapter.notifyItemChanged(questionIndex)
            }
        } catch (e: IndexOutOfBoundsException) {
            toast("Error: Please try again.")
        }
    }

    /**
     * Opens the answer picker for the tapped row, but only after the questions have loaded. The
     * position is sent under both "Position" and "securityQuestionIndex".
     */
    override fun onItemClicked(position: Int, view: View) {
        try {
            // This lookup throws for a position outside questionsToSubmit, and the catch only
            // prints the stack trace.
            mplog("Clicked on ${questionsToSubmit[position].questionText}")
            val securityQuestions = getSecurityQuestions?.questions?.securityQuestions
            if (securityQuestions != null) {
                val newIntent = Intent(this, MPSecurityUpdateSelectAnswerActivity::class.java)
                newIntent.putExtra("Position", position)
                newIntent.putExtra("SecurityQuestions", SecurityQuestions(securityQuestions))
                newIntent.putExtra("securityQuestionIndex", position)
                activityLauncher.launch(newIntent)
                // Applies the slide-in animation for the picker screen.
                overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    /**
     * True only when the list is non-empty and every Question reports isSet. For example, with 2
     * questions and 1 set, 1 is not equal to 2, so the result is false.
     */
    private fun canSubmit(): Boolean {
        return questionsToSubmit.isNotEmpty() && questionsToSubmit.filter { it.isSet() }.size == questionsToSubmit.size
    }
}
