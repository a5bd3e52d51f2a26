package com.obtenor.mpx.app.legacy

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.Start
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.constant.bus
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getDeviceIdMPX
import com.obtenor.mpx.app.shows
import com.obtenor.mpx.app.view.activity.MPLoginActivity
import com.obtenor.mpx.app.view.activity.MPTwoFactorAuthenticationAccountLockedActivity
import com.obtenor.mpx.app.view.activity.MPTwoFactorAuthenticationOneQuestionActivity
import com.obtenor.mpx.app.view.activity.MainActivityV3
import com.obtenor.mpx.stub.backend.jsonOf
import com.obtenor.mpx.stub.backend.str
import com.obtenor.mpx.stub.host.AppHost
import com.obtenor.mpx.stub.shadows.ShadowBiometricPrompt
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The legacy password sign-in, its security questions and the enrollment, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class LegacySignInTest {
    private val legacy: JsonObject get() = AppHost.backend.state.getAsJsonObject("legacy")
    private val member: JsonObject get() = legacy.getAsJsonObject("members").getAsJsonObject(Start.MEMBER)
    private val logins = mutableListOf<Activity>()

    /**
     * The sign-in screens a test leaves stop listening to the app's event bus, as onStop would
     * have them (the bus outlives the test; a sign-in answer would reach them in the next one).
     */
    @After
    fun close() = logins.forEach { runCatching { bus.unregister(it) } }

    private fun login(): Activity = AppHost.launch(MPLoginActivity::class.java).also { logins += it }

    /** Signs in with the password typed, the biometric sign-in on or off. */
    private fun signIn(login: Activity, password: String, biometric: Boolean = false) {
        login.findViewById<CheckBox>(R.id.useBiometricAuthenticationCheckBox)!!.isChecked = biometric
        AppHost.type(login, "usernameEditText", Start.MEMBER)
        AppHost.type(login, "passwordEditText", password)
        AppHost.tap(login, "Sign in")
        AppHost.idle(3000)
    }

    /** The Intent of the screen [from] starts, once it has. */
    private fun started(from: Activity): Intent {
        repeat(16) { if (shadowOf(from).peekNextStartedActivity() == null) AppHost.idle(500) }
        return shadowOf(from).nextStartedActivity!!
    }

    private fun open(intent: Intent): Activity =
        AppHost.launch(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)

    /**
     * Taps row [row] of the screen's list, plays each screen that opens for a result (on an
     * answer list, the answer [answer] gives for its question, else the first row) and hands its
     * result back.
     */
    private fun pick(screen: Activity, row: Int, answer: (String) -> String? = { null }) {
        // Robolectric lists each start twice (for a result or not): what came before is let go.
        while (shadowOf(screen).nextStartedActivityForResult != null) continue
        // The row is scrolled into view first, as a user would.
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)!!.apply { scrollToPosition(row) }
        AppHost.idle(100)
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        AppHost.idle(300)
        val opened = shadowOf(screen).nextStartedActivityForResult ?: return
        shadowOf(screen).nextStartedActivity
        val child = open(opened.intent)
        child.findViewById<TextView?>(R.id.questionLabel)?.text?.toString()?.let(answer)?.let { AppHost.tap(child, it) }
            ?: pick(child, 0, answer)
        shadowOf(screen).receiveResult(opened.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        AppHost.idle(300)
    }

    /** The answer the member gave on file to the question that reads [text]. */
    private fun answerTo(text: String): String? = legacy.getAsJsonArray("questions").map { it.asJsonObject }
        .first { it.str("QuestionText") == text }.let { question ->
            val key = member.getAsJsonObject("answers").str(question.str("QuestionKey")!!)
            question.getAsJsonArray("Answers").map { it.asJsonObject }.first { it.str("AnswerKey") == key }.str("AnswerText")
        }

    /** A wrong password is refused; the right one, on a device the member trusts, signs in. */
    @Test
    fun passwordSignIn() {
        val login = login()
        assertTrue(login.findViewById<EditText>(R.id.passwordEditText)!!.transformationMethod is PasswordTransformationMethod)
        signIn(login, "Rewards-2025")
        shows(login, "The account number or password is incorrect.")
        member.getAsJsonArray("trustedDevices").add(getDeviceIdMPX())
        signIn(login, Start.PASSWORD)
        assertEquals(MainActivityV3::class.java.name, started(login).component!!.className)
        assertEquals(Start.MEMBER, Prefs.memberID)
        assertTrue(Prefs.isOnLogin && !Prefs.offlineAuthCode.isNullOrEmpty())
    }

    /**
     * Biometric sign-in; the password, kept encrypted under the key the user's fingerprint
     * unlocks at the first sign-in, signs the member in the next time with a touch.
     */
    @Test
    fun biometricSignIn() {
        member.getAsJsonArray("trustedDevices").add(getDeviceIdMPX())
        val first = login()
        signIn(first, Start.PASSWORD, biometric = true)
        ShadowBiometricPrompt.recognize()
        assertEquals(MainActivityV3::class.java.name, started(first).component!!.className)
        val next = login()
        ShadowBiometricPrompt.recognize()
        assertEquals(MainActivityV3::class.java.name, started(next).component!!.className)
    }

    /** The device check: a device below the Play Integrity verdict the backend requires is told so. */
    @Test
    fun integrityCheck() {
        legacy.getAsJsonObject("integrity").addProperty("requiredVerdict", "MEETS_STRONG_INTEGRITY")
        shows(login(), "Due to security concerns")
    }

    /** A device that failed the check is not signed in, not even with the right password. */
    @Test
    fun failedIntegrityCheckBlocksSignIn() {
        legacy.getAsJsonObject("integrity").addProperty("requiredVerdict", "MEETS_STRONG_INTEGRITY")
        member.getAsJsonArray("trustedDevices").add(getDeviceIdMPX())
        val login = login()
        shows(login, "Due to security concerns")
        signIn(login, Start.PASSWORD)
        shows(login, "Due to security concerns")
        AppHost.idle(3000)
        assertFalse(Prefs.isOnLogin)
    }

    /** On a new device the member answers two security questions; the device is then trusted. */
    @Test
    fun securityQuestions() {
        val login = login()
        signIn(login, Start.PASSWORD)
        val screen = open(started(login))
        repeat(2) { pick(screen, it, ::answerTo) }
        AppHost.tap(screen, "Continue")
        assertEquals(MainActivityV3::class.java.name, started(screen).component!!.className)
        assertTrue(member.getAsJsonArray("trustedDevices").any { it.asString == getDeviceIdMPX() })
        assertTrue(!Prefs.offlineAuthCode.isNullOrEmpty())
    }

    /** A member with one answer on file answers that question on the one-question screen. */
    @Test
    fun oneSecurityQuestion() {
        member.add("answers", jsonOf("SQ2" to "SQ2-A2"))
        val login = login()
        signIn(login, Start.PASSWORD)
        val screen = open(started(login))
        assertEquals(MPTwoFactorAuthenticationOneQuestionActivity::class.java, screen.javaClass)
        pick(screen, 0, ::answerTo)
        AppHost.tap(screen, "Continue")
        assertEquals(MainActivityV3::class.java.name, started(screen).component!!.className)
    }

    /**
     * A wrong answer brings one more question, a second one locks the account (the first
     * answer of each question is not the member's), and a locked account cannot sign in.
     */
    @Test
    fun wrongAnswersLock() {
        val login = login()
        signIn(login, Start.PASSWORD)
        var screen = open(started(login))
        for (rows in listOf(2, 1)) {
            repeat(rows) { pick(screen, it) }
            AppHost.tap(screen, "Continue")
            screen = open(started(screen))
        }
        assertEquals(MPTwoFactorAuthenticationAccountLockedActivity::class.java, screen.javaClass)
        val again = login()
        signIn(again, Start.PASSWORD)
        shows(again, "This account is locked.")
    }

    /** System back leaves the sign-in screen open, and closes the rules page opened from it. */
    @Test
    fun backStaysOnSignInAndClosesTheRules() {
        val login = login()
        (login as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        assertFalse(login.isFinishing)
        login.findViewById<View>(R.id.programRulesButton)!!.performClick()
        val rules = AppHost.next(login)!!
        (rules as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        assertTrue(rules.isFinishing)
    }

    /** A biometric sign-in whose first answers miss still turns biometric sign-in on. */
    @Test
    fun biometricSignInAfterAMissedQuestion() {
        val first = login()
        signIn(first, Start.PASSWORD, biometric = true)
        ShadowBiometricPrompt.recognize()
        var screen = open(started(first))
        repeat(2) { pick(screen, it) }
        AppHost.tap(screen, "Continue")
        screen = open(started(screen))
        pick(screen, 0, ::answerTo)
        AppHost.tap(screen, "Continue")
        assertEquals(MainActivityV3::class.java.name, started(screen).component!!.className)
        assertTrue(Prefs.useBiometricAuthentication)
        val next = login()
        ShadowBiometricPrompt.recognize()
        assertEquals(MainActivityV3::class.java.name, started(next).component!!.className)
    }

    /**
     * Enrollment from the sign-in screen; the strength check refuses a weak password, a strong
     * one enrolls a member who can sign in, and whose phone the add-card screen offers.
     */
    @Test
    fun enrollment() {
        val login = login()
        login.findViewById<View>(R.id.signUpButton)!!.run { assertTrue(isShown && width > 0 && height > 0); performClick() }
        val welcome = AppHost.next(login)!!
        AppHost.tap(welcome, "Enroll")
        val form = AppHost.next(welcome)!!
        mapOf(
            "firstNameEditText" to "Ana", "lastNameEditText" to "Lind", "addressLine1EditText" to "10 Main St",
            "cityEditText" to "Chicago", "stateEditText" to "IL", "zipEditText" to "60601",
            "phoneEditText" to "3125550100", "emailEditText" to "ana.lind@example.com",
        ).forEach { (field, value) -> AppHost.type(form, field, value) }
        form.findViewById<Spinner>(R.id.titlesSpinner)!!.setSelection(2)
        AppHost.tap(form, "Female")
        AppHost.tap(form, "Home")
        form.findViewById<TextView>(R.id.dobEditText)!!.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            updateDate(1950, 2, 7)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // The dialog hands the date on through the main looper.
        AppHost.idle(200)
        AppHost.tap(form, "Continue")
        AppHost.idle(2000)
        AppHost.tap(form, "Yes")
        val passwords = AppHost.next(form)!!
        assertTrue(passwords.findViewById<EditText>(R.id.passwordReenterEditText)!!.transformationMethod is PasswordTransformationMethod)
        repeat(5) { pick(passwords, it) }
        passwords.findViewById<CheckBox>(R.id.rememberMeCheckbox)!!.isChecked = true
        fun submit(password: String) {
            AppHost.type(passwords, "passwordEditText", password)
            AppHost.type(passwords, "passwordReenterEditText", password)
            AppHost.idle(2000)
            AppHost.tap(passwords, "Continue")
            AppHost.idle(2000)
        }
        submit("weakpass1")
        shows(passwords, "Weak")
        shows(passwords, "This password is too weak")
        ShadowDialog.getLatestDialog().dismiss()
        submit("Miles&More-2027")
        val welcomed = started(passwords)
        val memberID = welcomed.getStringExtra("memberID")!!
        assertEquals("Ana Lind", welcomed.getStringExtra("memberName"))
        val enrolled = open(welcomed)
        AppHost.tap(enrolled, "Add card")
        shows(open(started(enrolled)), "(312)555-0100")
        val account = runBlocking { MileagePlusAPIV3.validateAccount(memberID, "Miles&More-2027", false).await() }.response!!
        assertTrue(account.deviceAuthenticated)
    }
}
