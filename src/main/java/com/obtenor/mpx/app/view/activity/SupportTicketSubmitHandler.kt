/*
 * Callback that passes a support message, an optional promo value and the contact category
 * straight to the view model's submitSupportTicket.
 */
package com.obtenor.mpx.app.view.activity

import com.obtenor.mpx.app.model.configdatav3.ContactUsType

class SupportTicketSubmitHandler(
    private val activity: PPNMainActivity
) : (String, String?, ContactUsType) -> Unit {
    override fun invoke(message: String, promo: String?, type: ContactUsType) =
        activity.viewModel.submitSupportTicket(message, promo, type)
}
