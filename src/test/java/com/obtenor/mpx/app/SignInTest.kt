/*
 * Runs sign-in end to end through AppHost. The splash routes to SSOLoginActivity, the credentials
 * are entered on the login page, and the outcome is checked both on the screen reached and in
 * Prefs. Member number and password come from Start, so they match what the backend seeds.
 */
package com.obtenor.mpx.app

import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.view.activity.MainActivityV3
import com.obtenor.mpx.app.view.activity.SSOLoginActivity
import com.obtenor.mpx.stub.backend.str
import com.obtenor.mpx.stub.host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sign-in on the stand-in's page, a refused stored sign-in (CR111), sign-out. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @Test
    fun wrongPasswordIsRefusedThenTheMemberSignsIn() {
        val signIn = Start.afterSplash()
        assertEquals(SSOLoginActivity::class.java, signIn.javaClass)
        AppHost.tap(signIn, "Sign in")
        val page = AppHost.signInOnPage(signIn, Start.MEMBER, "not-the-password")
        // A refused password leaves the error text on the page and must store no offline auth
        // code.
        assertTrue(page!!.contains("incorrect"))
        assertNull(Prefs.offlineAuthCode)

        // A null page result means no error page came back and sign-in went through, so the next
        // screen can be awaited.
        assertNull(AppHost.signInOnPage(signIn, Start.MEMBER, Start.PASSWORD))
        val home = AppHost.awaitNext(signIn)
        assertEquals(MainActivityV3::class.java, home?.javaClass)
        assertEquals(Start.MEMBER, Prefs.memberID)
        // Only the presence of the profile, balance and payment-form requests is checked, not
        // their order.
        val actions = AppHost.backend.received.map { it.getAsJsonObject("Payload").str("action") }
        assertTrue(actions.containsAll(listOf("getProfile_v2", "getBalance", "getFOPList")))
    }

    @Test
    fun refusedStoredSignInSendsTheMemberBackToSignIn() {
        Start.home()
        // The keys are copied to a list before removal, because removing entries while iterating
        // the live keySet would throw. Emptying the codes makes the stored sign-in invalid, so the
        // next launch must fall back to sign-in and drop the stored code.
        AppHost.backend.state.getAsJsonObject("authCodes").let { codes -> codes.keySet().toList().forEach { codes.remove(it) } }
        assertEquals(SSOLoginActivity::class.java, Start.afterSplash().javaClass)
        assertNull(Prefs.offlineAuthCode)
    }

    @Test
    fun signOutClearsTheStoredSignIn() {
        val home = Start.home()
        Start.tab(home, R.id.navigation_account)
        // Sign-out asks for confirmation, so both taps are needed before the app leaves home.
        AppHost.tap(home, "(Sign out)")
        AppHost.tap(home, "Okay")
        assertEquals(SSOLoginActivity::class.java, AppHost.awaitNext(home)?.javaClass)
        assertNull(Prefs.offlineAuthCode)
        assertNull(Prefs.memberID)
    }
}
