/*
 * Callback that signs out, then starts SSOLoginActivity from the activity through Anko's
 * startActivity helper.
 */
package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.helper.signOut

import org.jetbrains.anko.startActivity

internal class SignOutAndSsoLoginAction(private val activity: MainActivityV3) : () -> Unit {
    override fun invoke() {
        signOut(false)
        activity.startActivity<SSOLoginActivity>()
    }
}
