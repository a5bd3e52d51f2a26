/*
 * Callback that signs out with signOut(false) and then opens the login screen from the main
 * activity.
 */
package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.helper.signOut
import org.jetbrains.anko.startActivity

class SignOutAction(private val activity: MainActivity) : Function0<Unit> {

	override fun invoke() {
		signOut(false)
		activity.startActivity<MPLoginActivity>()
	}
}
