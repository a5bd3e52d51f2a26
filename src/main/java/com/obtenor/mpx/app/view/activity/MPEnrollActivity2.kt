/*
 * Runs the second enrollment step, where the user picks security questions and answers and sets a
 * password before the account is created. onCreate reads the partly filled EnrollAccountRequest
 * and an optional question catalog from the launching Intent, fetches the catalog when it is
 * absent, and builds one list row per required question. Tapping a row opens
 * MPSecurityQuestionsActivity through activityLauncher; the picked keys come back to
 * onIntentResult, which stores them in questionInternalList and in the request and reloads the
 * adapter. securityQuestions and adapter are assigned only inside the loading coroutine, so the
 * selection and lookup methods rely on that block having run first. submit validates, encrypts the
 * password, posts the enrollment, saves the returned codes in Prefs and moves on to
 * MPEnrollActivity3.
 */
package com.obtenor.mpx.app.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.adapter.MPSecurityFiveQuestionsAdapter
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.constant.GSON
import com.obtenor.mpx.app.databinding.ActionbarBackTitleFavoriteBinding
import com.obtenor.mpx.app.databinding.ActivityMpEnroll2Binding
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.extension.addOnItemClickListener
import com.obtenor.mpx.app.extension.error
import com.obtenor.mpx.app.extension.fromHtml
import com.obtenor.mpx.app.extension.getString
import com.obtenor.mpx.app.extension.isActive
import com.obtenor.mpx.app.extension.setVisible
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.UALCrypto
import com.obtenor.mpx.app.helper.deviceIdMPX
import com.obtenor.mpx.app.helper.getProgramColor
import com.obtenor.mpx.app.helper.hideKeyboard
import com.obtenor.mpx.app.helper.isValidPassword
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.interface_.OnItemClickListener
import com.obtenor.mpx.app.model.api.mpx.Answer
import com.obtenor.mpx.app.model.api.mpx.Question
import com.obtenor.mpx.app.model.api.mpx.QuestionInternalList
import com.obtenor.mpx.app.model.api.mpx.SecurityQuestion
import com.obtenor.mpx.app.model.api.mpx.SecurityQuestions
import com.obtenor.mpx.app.model.api.mpx.request.EnrollAccountRequest
import com.obtenor.mpx.app.model.api.mpx.response.GetAllSecurityQuestions
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.setTextColorResource
import org.jetbrains.anko.startActivity

/**
 * Displays following information
 * <ul>
 * <li>Security Questions</li>
 * <li>Password</li>
 * </ul>
 */
class MPEnrollActivity2 : BaseActivity(), OnItemClickListener {

    /**
     * Full question catalog taken from the response; searched by key when a selection is applied
     * and filtered when a row is tapped.
     */
    private lateinit var securityQuestions: MutableList<SecurityQuestion>
    /**
     * Shows a copy of enrollAccountRequest.questions, so every change to the request has to be
     * pushed again through adapter.load.
     */
    private lateinit var adapter: MPSecurityFiveQuestionsAdapter
    /**
     * Filled from the "getAllSecurityQuestions" extra, or by a network fetch in onCreate when that
     * extra is missing.
     */
    private var getAllSecurityQuestions: GetAllSecurityQuestions? = null
    /**
     * Request carried over from the previous step; this screen adds the encrypted password and the
     * chosen questions to it.
     */
    private lateinit var enrollAccountRequest: EnrollAccountRequest
    /**
     * One entry per required slot holding the chosen question and answer keys; it lets earlier
     * selections be replayed when it arrives as an extra.
     */
    private var questionInternalList: QuestionInternalList? = null
    /**
     * LazyThreadSafetyMode.NONE skips locking; both bindings are only touched from main-thread
     * callbacks and main-dispatcher coroutines.
     */
    private val bindingActionBar by lazy(LazyThreadSafetyMode.NONE) {
        ActionbarBackTitleFavoriteBinding.inflate(layoutInflater)
    }
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMpEnroll2Binding.inflate(layoutInflater)
    }
    override val programColor: String = getProgramColor(ProgramTypeV3.None.type)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setProgramColor()
        // A missing extra leaves the catalog null, which makes the coroutine below fetch it.
        getAllSecurityQuestions = intent.getParcelableExtra<GetAllSecurityQuestions>("getAllSecurityQuestions")
        enrollAccountRequest = intent.getParcelableExtra<EnrollAccountRequest>("EnrollAccountRequest")
            ?: EnrollAccountRequest()
        // Replaces the initializer value of 2 with the extra, or with 0 when no extra was passed.
        passwordStrengthNumber = intent.getIntExtra("PASSWORD_STRENGTH", 0)
        questionInternalList = intent.getParcelableExtra("QUESTION_INTERNAL_LIST")
        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar?.setCustomView(
            bindingActionBar.root,
            ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT
            )
        )
        bindingActionBar.run {
            // The fallback runs only when the activity title is null; fromHtml turns the &reg;
            // entity into the registered sign.
            actionBarTitleLabel.text = title ?: "MileagePlus&reg; enrollment 2/2".fromHtml()
            actionBarBackButton.setOnClickListener { backPressed() }
        }
        binding.apply {
            // Restores whatever password values the request already holds, so the fields are not
            // blank when the screen opens.
            passwordEditText.setText(enrollAccountRequest.password)
            passwordReenterEditText.setText(enrollAccountRequest.passwordReEntered)
        }
        // Runs on the main dispatcher, so the awaits suspend without blocking and the views can be
        // touched directly afterwards.
        GlobalScope.launch(DISPATCHER_MAIN) {
            // Only fetches when no catalog came in the Intent; a passed catalog skips the network
            // call and leaves the spinner alone.
            if (this@MPEnrollActivity2.getAllSecurityQuestions == null) {
                val result = MileagePlusAPIV3.getAllSecurityQuestions().await()
                // UI updates continue only while isActive holds after the await.
                if (isActive) {
                    binding.spinner.setVisible(false)
                    val allSecurityQuestions = result.response
                    // A null response leaves the catalog null, so the list block below is skipped
                    // and no rows or adapter are created.
                    if (allSecurityQuestions != null) {
                        this@MPEnrollActivity2.getAllSecurityQuestions = allSecurityQuestions
                    }
                }
            }
            getAllSecurityQuestions?.questions?.let { questions ->
                securityQuestions =
                    questions.securityQuestions?.toMutableList() ?: mutableListOf()
                // Tells the request how many slots it must fill; its canSubmit check is applied
                // later in submit.
                enrollAccountRequest.updateRequiredQuestionsToSave(questions.requiredQuestionsToSave)
                // Gives each slot 50 dp, converted to pixels and rounded by adding 0.5 before
                // truncating: 5 slots at density 2.0 give 50 × 5 × 2.0 + 0.5 = 500.5, so 500 px; 3
                // slots at density 2.625 give 393.75 + 0.5 = 394.25, so 394 px.
                val height =
                    (50f * questions.requiredQuestionsToSave * resources.displayMetrics.density + 0.5f).toInt()
                mplog("it.requiredQuestionsToSave: ${questions.requiredQuestionsToSave}  height: $height px  # of questions: " + securityQuestions.size)
                binding.securityQuestionsContainer.layoutParams.height = height
                // Request a new layout to be re-measured (method can be called multiple times)
                binding.securityQuestionsContainer.requestLayout()
                // Built from a copy of the request's questions; later selections reach the list
                // only through adapter.load.
                adapter = MPSecurityFiveQuestionsAdapter(enrollAccountRequest.questions.toMutableList())
                binding.recyclerView.layoutManager = LinearLayoutManager(this@MPEnrollActivity2)
                binding.recyclerView.adapter = adapter
                binding.recyclerView.addItemDecoration(
                    DividerItemDecoration(
                        this@MPEnrollActivity2,
                        DividerItemDecoration.VERTICAL
                    )
                )
                // Row taps reach onItemClicked with the row position, which is also the slot
                // index.
                binding.recyclerView.addOnItemClickListener(this@MPEnrollActivity2)
                // Without a restored list, a new empty one sized to the slot count is created.
                if (questionInternalList == null)
                    questionInternalList = QuestionInternalList(questions.requiredQuestionsToSave)
                questionInternalList?.run {
                    // Replays saved selections; this must come after securityQuestions and adapter
                    // are assigned, because setSelectedQuestionAndAnswer reads both.
                    if (this.hasData())
                        loadSecurityQuestionsListFromData()
                }

            }

            // Placed inside the coroutine, so when a fetch is needed the button and text listeners
            // are attached only after the await finishes.
            binding.continueButton.setOnClickListener {
                submit()
            }

            binding.passwordEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence, start: Int, count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(e: Editable?) {
                    e?.let {
                        val password = it.toString()
                        // Clearing the field clears the strength label.
                        if(password.isEmpty()){
                            binding.passwordStrengthLabel.text = ""
                        }else if (password.length > 7) {
                            GlobalScope.launch(DISPATCHER_MAIN) {
                                MileagePlusAPIV3.validatePasswordStrength(password).await().response.let { response ->
                                    response?.run {
                                        this.passwordStrength?.let { strength ->
                                            passwordStrengthNumber = strength
                                            // Maps 0 to Weak and 1 to Medium; every other value,
                                            // including 2 or a negative number, is shown as
                                            // Strong.
                                            binding.passwordStrengthLabel.text = when (passwordStrengthNumber) {
                                                0 -> "Weak"
                                                1 -> "Medium"
                                                else -> "Strong"
                                            }
                                            binding.passwordStrengthLabel.setTextColorResource(when (passwordStrengthNumber) {
                                                0 -> R.color.red_error
                                                1 -> R.color.orange
                                                else -> R.color.green_light
                                            })
                                        }
                                    }
                                }
                            }
                        } else {
                            // One to seven characters are marked Weak locally, with no server call
                            // and no change to passwordStrengthNumber.
                            binding.passwordStrengthLabel.text = "Weak"
                            binding.passwordStrengthLabel.setTextColorResource(R.color.red_error)
                        }
                    }
                }
            })
            binding.passwordReenterEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence, start: Int, count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // Only edits to the re-entry field refresh this label, so changing the first field
                // afterwards leaves the old Match or No match text in place.
                override fun afterTextChanged(e: Editable?) {
                    e?.let {
                        val password = it.toString()
                        if (password.isEmpty()) {
                            binding.passwordReenterStatusLabel.text = ""
                        } else if (password != binding.passwordEditText.getString()) {
                            binding.passwordReenterStatusLabel.text = "No match"
                            binding.passwordReenterStatusLabel.setTextColorResource(R.color.red_error)
                        } else {
                            binding.passwordReenterStatusLabel.text = "Match"
                            binding.passwordReenterStatusLabel.setTextColorResource(R.color.green_light)
                        }
                    }
                }
            })
        }
    }

    /**
     * Set when the activity is constructed, then overwritten in onCreate by the extra, or by 0
     * when there is none.
     */
    var passwordStrengthNumber = 2

    /**
     * Activity-result launchers must be registered before the activity is started, hence the field
     * initializer. Results other than RESULT_OK, such as backing out of the picker, are dropped.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            onIntentResult(result.data)
        }
    }

    /**
     * Missing integer extras read as -1 and missing string extras as ""; apart from logging, only
     * the slot index and the two keys are used.
     */
    private fun onIntentResult(data: Intent?) {
        mplog("RETURNED with data: $data")
        data?.let { intent ->
            val securityQuestionIndex: Int = intent.getIntExtra("securityQuestionIndex", -1)
            val selectedQuestionIndex: Int = intent.getIntExtra("SelectedQuestionIndex", -1)
            val selectedAnswerIndex: Int = intent.getIntExtra("SELECTED_ANSWER_INDEX", -1)
            val selectedQuestionKey: String = intent.getStringExtra("SELECTED_QUESTION_KEY") ?: ""
            val selectedAnswerKey: String = intent.getStringExtra("SELECTED_ANSWER_KEY") ?: ""
            mplog("Security Question Index: $securityQuestionIndex")
            mplog("Question: $selectedQuestionIndex")
            mplog("Question Key: $selectedQuestionKey")
            mplog("Answer: $selectedAnswerIndex")
            mplog("Answer Key: $selectedAnswerKey")
            // Records the pick in questionInternalList first, so the same selection can be
            // replayed later by loadSecurityQuestionsListFromData.
            questionInternalList?.setSecurityQuestionAtIndex(securityQuestionIndex, selectedQuestionKey, selectedAnswerKey)
            mplog("ADDED: " + GSON.toJson(questionInternalList))
            setSelectedQuestionAndAnswer(securityQuestionIndex, selectedQuestionKey, selectedAnswerKey)
        }
    }

    /**
     * Sends the picker a list whose first entry is the question already in this slot, when there
     * is one, followed by every catalog question not used in any slot.
     */
    override fun onItemClicked(position: Int, view: View) {
        try {
            securityQuestionsUnselected = getUnselectedSecurityQuestions(position)
            val securityQuestions: SecurityQuestions =
                SecurityQuestions(securityQuestionsUnselected)
            val myIntent = Intent(this, MPSecurityQuestionsActivity::class.java)
            myIntent.putExtra("SecurityQuestions", securityQuestions)
            myIntent.putExtra("Position", position)
            activityLauncher.launch(myIntent)
            // Slide animation for the forward transition into the picker.
            overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
        } catch (iioobe: IndexOutOfBoundsException) {
            iioobe.printStackTrace()
        }
    }

    /**
     * Starts the enrollment when both password fields and the security questions pass validation;
     * otherwise it explains what is missing.
     */
    private fun submit() {
        // The suppression covers only the hideKeyboard call below it.
        @Suppress("DEPRECATION")
        hideKeyboard(this)
        if (canSubmit()) {
            try {
                // Both password fields in the request get the same encrypted value from the first
                // field. If rsaEncrypt returns null, nothing is sent and no dialog appears.
                UALCrypto.rsaEncrypt(binding.passwordEditText.getString())?.let { encryptedPassword ->
                    enrollAccountRequest.password = encryptedPassword
                    enrollAccountRequest.passwordReEntered = encryptedPassword
                    GlobalScope.launch(DISPATCHER_MAIN) {
                        // These keys are always sent, even when empty; the optional keys below are
                        // added only when their value is not blank.
                        val dataMap: MutableMap<String, Any> = mutableMapOf(
                            "firstName" to enrollAccountRequest.firstName,
                            "lastName" to enrollAccountRequest.lastName,
                            "emailAddress" to enrollAccountRequest.emailAddress,
                            "birthDate" to enrollAccountRequest.birthDate,
                            "city" to enrollAccountRequest.city,
                            "state" to enrollAccountRequest.state,
                            "countryCode" to enrollAccountRequest.countryCode,
                            "postalCode" to enrollAccountRequest.postalCode,
                            "addressType" to enrollAccountRequest.addressType,
                            "password" to enrollAccountRequest.password,
                            "sendEnrollEmail" to enrollAccountRequest.sendEnrollEmail,
                            "gender" to enrollAccountRequest.gender,
                            "subscriptions" to enrollAccountRequest.subscriptions,
                            "questions" to enrollAccountRequest.questions
                        )

                        // isNotBlank also drops values made only of whitespace.
                        if (enrollAccountRequest.middleName.isNotBlank())
                            dataMap["middleName"] = enrollAccountRequest.middleName
                        if (enrollAccountRequest.title.isNotBlank())
                            dataMap["title"] = enrollAccountRequest.title
                        if (enrollAccountRequest.suffix.isNotBlank())
                            dataMap["suffix"] = enrollAccountRequest.suffix
                        if (enrollAccountRequest.addressLine1.isNotBlank())
                            dataMap["addressLine1"] = enrollAccountRequest.addressLine1
                        if (enrollAccountRequest.addressLine2.isNotBlank())
                            dataMap["addressLine2"] = enrollAccountRequest.addressLine2
                        if (enrollAccountRequest.addressLine3.isNotBlank())
                            dataMap["addressLine3"] = enrollAccountRequest.addressLine3
                        if (enrollAccountRequest.homePhoneNumber.isNotBlank())
                            dataMap["homePhoneNumber"] = enrollAccountRequest.homePhoneNumber
                        if (enrollAccountRequest.homePhoneCountryCode.isNotBlank())
                            dataMap["homePhoneCountryCode"] = enrollAccountRequest.homePhoneCountryCode
                        if (enrollAccountRequest.homePhoneExt.isNotBlank())
                            dataMap["homePhoneExt"] = enrollAccountRequest.homePhoneExt
                        if (enrollAccountRequest.homePhoneDeviceTypeCode.isNotBlank())
                            dataMap["homePhoneDeviceTypeCode"] = enrollAccountRequest.homePhoneDeviceTypeCode
                        if (enrollAccountRequest.businessPhoneNumber.isNotBlank())
                            dataMap["businessPhoneNumber"] = enrollAccountRequest.businessPhoneNumber
                        if (enrollAccountRequest.businessPhoneCountryCode.isNotBlank())
                            dataMap["businessPhoneCountryCode"] = enrollAccountRequest.businessPhoneCountryCode
                        if (enrollAccountRequest.businessPhoneDeviceTypeCode.isNotBlank())
                            dataMap["businessPhoneDeviceTypeCode"] = enrollAccountRequest.businessPhoneDeviceTypeCode
                        if (enrollAccountRequest.businessPhoneExt.isNotBlank())
                            dataMap["businessPhoneExt"] = enrollAccountRequest.businessPhoneExt
                        if (enrollAccountRequest.homeAirportCode.isNotBlank())
                            dataMap["homeAirportCode"] = enrollAccountRequest.homeAirportCode


                        dialogHelper.showProgress(message = "Enrolling into MileagePlus")
                        // The device id is sent only when remember-me is checked; otherwise null
                        // is passed.
                        val deviceCode = if (binding.rememberMeCheckbox.isChecked) deviceIdMPX else null
                        val response = MileagePlusAPIV3.enrollAccount(dataMap, deviceCode).await()
                        dialogHelper.hideProgress()
                        // A non-null response body counts as success: the codes and member id go
                        // to Prefs, the profile fetch is awaited with its result unused, and step
                        // 3 opens.
                        response.response?.run {
                            Prefs.onlineAuthCode = onlineAuthCode
                            Prefs.offlineAuthCode = offlineAuthCode
                            Prefs.memberID = memberID
                            MileagePlusAPIV3.getProfile().await()
                            val memberName = "${enrollAccountRequest.firstName} ${enrollAccountRequest.lastName}"
                            startActivity<MPEnrollActivity3>(
                                "memberID" to memberID,
                                "memberName" to memberName
                            )
                            overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out)
                            // finish removes this step, so going back from step 3 does not return
                            // here.
                            finish()
                        } ?: kotlin.run {
                            // Shows the message returned by error() on the response's exception,
                            // or the fixed apology text when there is no exception or error()
                            // returns null.
                            val errorMessage: String =
                                response.exception?.error()
                                    ?: "Sorry, we could not enroll you into the MileagePlus Program at this time. Please try again later."
                            dialogHelper.showOkDialog("Enrollment error", errorMessage)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Builds the message from both checks: a bad password with incomplete questions shows
            // both sentences joined, while a good password with incomplete questions shows only
            // the second.
            dialogHelper.showOkDialog(
                "Unable to submit",
                (if (!hasValidPassword()) "Please double-check the password that you entered. " else "") +
                        if (!enrollAccountRequest.canSubmit()) "Please check your security questions." else ""
            )
            mplog("isValidPasswword: ${hasValidPassword()} enrollAccountRequest.canSubmit(): ${enrollAccountRequest.canSubmit()}")
            mplog("isValidPassword(passwordEditText.getString()): ${isValidPassword(binding.passwordEditText.getString())}")
            mplog("isValidPassword(passwordReenterEditText.getString()): ${isValidPassword(binding.passwordReenterEditText.getString())}")
            mplog("passwordEditText.getString() == passwordReenterEditText.getString(): ${binding.passwordEditText.getString() == binding.passwordReenterEditText.getString()}")
            mplog("passwordStrengthNumber > 0: ${passwordStrengthNumber > 0}")
            mplog("passwordStrengthNumber: $passwordStrengthNumber")
        }
    }

    /**
     * Only the local password checks and the request's own check decide this; the server strength
     * result is not considered.
     */
    private fun canSubmit(): Boolean {
        return hasValidPassword() && enrollAccountRequest.canSubmit()
    }

    /**
     * Both fields must pass isValidPassword and match exactly.
     */
    private fun hasValidPassword(): Boolean {
        return (isValidPassword(binding.passwordEditText.getString())
                && isValidPassword(binding.passwordReenterEditText.getString())
                && binding.passwordEditText.getString() == binding.passwordReenterEditText.getString()
        )
    }

    private lateinit var securityQuestionsUnselected: List<SecurityQuestion>

    /**
     * Slot i in questionInternalList maps to slot i in the request; null entries are skipped.
     */
    private fun loadSecurityQuestionsListFromData() {
        questionInternalList?.run {
            for (i in 0 until this.questions.size) {
                this.questions[i]?.run {
                    setSelectedQuestionAndAnswer(i, this.questionKey, this.answerKey)
                }
            }
        }
    }

    /**
     * Linear search returning the first catalog question with this key; questions with a null key
     * are never matched, and null means no match.
     */
    private fun findSecurityQuestionByQuestionKey(questionKey: String) : SecurityQuestion? {
        for(sq: SecurityQuestion in securityQuestions) {
            sq.questionKey?.run {
                if (this == questionKey)
                    return sq
            }
        }
        return null
    }

    /**
     * Returns the first answer with this key, or null when there is none or when the question has
     * no answer list.
     */
    private fun findAnswerByAnswerKey(answerKey: String, securityQuestion: SecurityQuestion) : Answer? {
        securityQuestion.answers?.run {
            for(ans in this) {
                ans.answerKey?.run {
                    if (this == answerKey)
                        return ans
                }
            }
        }
        return null
    }

    /**
     * Does nothing when either key is not found in the catalog or when either encrypted key comes
     * back null or empty, so the slot keeps its previous content.
     */
    private fun setSelectedQuestionAndAnswer(securityQuestionIndex: Int, selectedQuestionKey: String, selectedAnswerKey: String) {
        try {
            findSecurityQuestionByQuestionKey(selectedQuestionKey)?.let { securityQuestion: SecurityQuestion ->
                findAnswerByAnswerKey(selectedAnswerKey, securityQuestion)?.let { answer: Answer ->
                    try {
                        val encryptedQuestionKey = UALCrypto.rsaEncrypt(securityQuestion.questionKey) ?: ""
                        val encryptedAnswerKey = UALCrypto.rsaEncrypt(answer.answerKey) ?: ""
                        if(encryptedQuestionKey.isNotEmpty() && encryptedAnswerKey.isNotEmpty()) {
                            // Keeps both the encrypted keys and the plain keys and texts; the
                            // plain keys are what getSelectQuestionKeys and the lookups here
                            // compare against.
                            val question = Question(
                                questionKeyEncrypted = encryptedQuestionKey,
                                answerKeyEncrypted = encryptedAnswerKey,
                                questionKey = securityQuestion.questionKey,
                                answerKey = answer.answerKey ?: "",
                                questionText = securityQuestion.questionText,
                                answerText = answer.answerText ?: "",
                            )
                            // The adapter is reloaded only when the request reports that it
                            // accepted the question at this index.
                            if (enrollAccountRequest.addSecurityQuestionAtIndex(securityQuestionIndex, question)) {
                                adapter.load(enrollAccountRequest.questions.toMutableList())
                            }
                        }
                    } catch (e: Exception) {e.printStackTrace() }
                }
            }
        } catch (iioobe: IndexOutOfBoundsException) {
            iioobe.printStackTrace()
        }
    }

    /**
     * Example: with selected keys [A, B, null], tapping position 1 returns B first, flagged as
     * selected, then every catalog question whose key is not A or B, each flagged as not selected.
     */
    private fun getUnselectedSecurityQuestions(position: Int): List<SecurityQuestion> {
        val unselectedQuestions: MutableList<SecurityQuestion> = mutableListOf()
        val selectedQuestionKeys = enrollAccountRequest.getSelectQuestionKeys()
        try {
            // A position past the end of the keys list is caught, and the result then has no
            // leading selected entry.
            selectedQuestionKeys[position]?.run {
                getSecurityQuestionByQuestionKey(this)?.run {
                    // Sets the flag on the shared catalog object itself, so the flags carry over
                    // between taps until they are overwritten.
                    isSelectedQuestion = true
                    unselectedQuestions.add(this)
                }
            }
        } catch (_: IndexOutOfBoundsException) {
        }
        for (i in 0 until securityQuestions.size) {
            securityQuestions[i].run {
                // Empty slots put null into the selected keys, so a catalog question with a null
                // key is excluded as well.
                if (!selectedQuestionKeys.contains(this.questionKey)) {
                    this.isSelectedQuestion = false
                    unselectedQuestions.add(this)
                }
            }
        }
        mplog("${unselectedQuestions.size} / ${securityQuestions.size}")
        return unselectedQuestions
    }

    /**
     * Returns the first catalog question whose key equals qKey, or null when none does.
     */
    private fun getSecurityQuestionByQuestionKey(qKey: String): SecurityQuestion? {
        return securityQuestions.find { it.questionKey == qKey }
    }
}
