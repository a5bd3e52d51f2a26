/*
 * Wires the SSO web dialog's two outcomes to dismissing the dialog, the caller's callback and an
 * app-wide bus event.
 */
package com.obtenor.mpx.app.view.activity

import android.app.Dialog
import androidx.compose.runtime.Composable
import com.obtenor.mpx.app.constant.bus
import com.obtenor.mpx.app.event.OnAuthenticatedEvent
import com.obtenor.mpx.app.event.OnReAuthCancelEvent
import com.obtenor.mpx.app.event.ReAuthenticationEventV2
import com.obtenor.mpx.app.view.compose.sso.SSOWebViewDialog

/**
 * Body of BaseActivity.showSSOWebViewModal: the SSO page; once it stored the auth codes the
 * dialog closes, the caller's callback hears success and OnAuthenticatedEvent is posted; closing
 * it reports a cancel.
 */
@Composable
fun ssoWebViewModalBody(isOnReAuth: Boolean, dialog: Dialog, callback: ((ReAuthenticationEventV2) -> Unit)?) {
    // Both handlers dismiss first, then call the optional callback, then post to the bus even when
    // no callback was given; only the flag and the event type differ.
    SSOWebViewDialog(
        isOnReAuth,
        onAuthCodeReceived = {
            dialog.dismiss()
            callback?.invoke(ReAuthenticationEventV2(success = true))
            bus.post(OnAuthenticatedEvent())
        },
        onCloseClick = {
            dialog.dismiss()
            callback?.invoke(ReAuthenticationEventV2(cancelled = true))
            bus.post(OnReAuthCancelEvent())
        }
    )
}
