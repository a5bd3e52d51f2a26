/*
 * Builds and shows Android alert and progress dialogs for one Context, and passes the user's
 * button choice back through optional callbacks or enum values. Every alert dialog is stored in
 * the single dialog field, which hideDialog dismisses. Most show methods return without doing
 * anything while that stored dialog is still showing, so only one of them is visible at a time.
 * The progress dialog is separate: it is created lazily on first use and reused by showProgress
 * and hideProgress. Every show method does nothing when the context is null, and caller-supplied
 * messages pass through fromHtml before display.
 */
package com.obtenor.mpx.app.helper

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.OverlaySpecialBannerShowAgainAction
import com.obtenor.mpx.app.enum_.SameRecentPurchaseAction
import com.obtenor.mpx.app.extension.fromHtml

/**
 * mContext may be null, in which case every show method returns without showing anything.
 */
class DialogHelper(val mContext: Context?) {

    /**
     * Built on first access and reused across showProgress calls, so repeated calls reconfigure
     * one progress dialog rather than stacking new ones.
     */
    private val progress: ProgressDialog by lazy { ProgressDialog(mContext) }
    /**
     * Holds the most recent alert dialog shown; the isShowing guards and hideDialog read it, and
     * each successful show call overwrites it.
     */
    private var dialog: AlertDialog? = null

    /**
     * One cancellable flag drives both back-button and outside-touch cancelling; with the default
     * false the dialog stays until hideProgress is called. The empty defaults give a dialog with a
     * blank title and message.
     */
    fun showProgress(title: String = "", message: String = "", cancellable: Boolean = false) {
        if (mContext == null) return
        progress.setCanceledOnTouchOutside(cancellable)
        progress.setCancelable(cancellable)
        progress.setTitle(title)
        progress.setMessage(message)
        progress.show()
    }

    /**
     * Exceptions from dismiss are printed and swallowed, so a failing dismiss does not propagate
     * to the caller.
     */
    fun hideProgress() {
        try {
            progress.dismiss()
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }

    /**
     * Acts only on the dialog currently held in the field; a dialog whose reference was replaced
     * by a later show call is not dismissed here.
     */
    fun hideDialog() {
        if (dialog?.isShowing == true) {
            try {
                dialog?.dismiss()
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
        }
    }

    /**
     * cb runs only when the positive button is pressed, and it runs before the dismiss; closing by
     * back or outside touch skips it. With lockOutsideClickClose false, the builder's default
     * cancelable behaviour applies.
     */
    fun showOkDialog(
        title: String? = null,
        message: String? = null,
        okay: String? = null,
        lockOutsideClickClose: Boolean = false,
        cb: (() -> Unit)? = null
    ) {
        mplog("context: ${mContext}")
        mContext?.run {
            // While the stored dialog is showing, this request is dropped entirely, cb included,
            // rather than queued.
            if (dialog?.isShowing == true) {
                return
            }
            val builder = AlertDialog.Builder(this)
                .setPositiveButton(okay ?: "Okay") { di, _ ->
                    cb?.invoke()
                    di.dismiss()
                }

            title?.let { builder.setTitle(it.fromHtml()) }
            message?.let { builder.setMessage(it.fromHtml()) }
            if (lockOutsideClickClose) {
                builder.setCancelable(false)
            }

            dialog = builder.create()
            dialog?.show()
            // Make links inside the message clickable
            (dialog?.findViewById<View>(android.R.id.message) as? TextView)?.movementMethod =
                LinkMovementMethod.getInstance()

        }
    }

    /**
     * The cancel button and back or outside dismissal all close the dialog without calling cb;
     * only the okay button reaches it.
     */
    fun showOkCancelDialog(
        title: String? = null,
        message: String? = null,
        okay: String = "Okay",
        cancel: String = "Cancel",
        cb: (() -> Unit)? = null
    ) {
        mplog("context: $mContext")
        mContext?.run {
            if (dialog?.isShowing == true) {
                return
            }
            val builder = AlertDialog.Builder(this)
                .setPositiveButton(okay) { di, _ ->
                    cb?.invoke()
                    di.dismiss()
                }
                .setNegativeButton(cancel) { di, _ ->
                    di.dismiss()
                }

            title?.let { builder.setTitle(it.fromHtml()) }
            message?.let { builder.setMessage(it.fromHtml()) }

            dialog = builder.create()
            dialog?.show()
            (dialog?.findViewById<View>(android.R.id.message) as? TextView)?.movementMethod =
                LinkMovementMethod.getInstance()
        }
    }

    /**
     * Reports the choice as true for okay and false for cancel; a dismissal by back or outside
     * touch invokes cb with neither.
     */
    fun showOkCancelDialog2(
        title: String? = null,
        message: String? = null,
        okay: String = "Okay",
        cancel: String = "Cancel",
        cb: ((Boolean) -> Unit)? = null
    ) {
        mplog("context: $mContext")
        mContext?.run {
            if (dialog?.isShowing == true) {
                return
            }
            val builder = AlertDialog.Builder(this)
                .setPositiveButton(okay) { di, _ ->
                    cb?.invoke(true)
                    di.dismiss()
                }
                .setNegativeButton(cancel) { di, _ ->
                    cb?.invoke(false)
                    di.dismiss()
                }

            title?.let { builder.setTitle(it.fromHtml()) }
            message?.let { builder.setMessage(it.fromHtml()) }

            dialog = builder.create()
            dialog?.show()
            (dialog?.findViewById<View>(android.R.id.message) as? TextView)?.movementMethod =
                LinkMovementMethod.getInstance()
        }
    }

    /**
     * Adds a checkbox below the message; cb fires only for the okay button.
     */
    fun showOkCancelDoNotShowAgainDialog(
        title: String? = null,
        message: String? = null,
        okay: String = "Okay",
        cancel: String = "Cancel",
        cb: (() -> Unit)? = null
    ) {
        mContext?.run {
            if (dialog?.isShowing == true) {
                return
            }

            val checkBox = CheckBox(this)
            checkBox.text = "Do not show this again"
            // The preference is written on every toggle, so a checked box is stored even when the
            // user then presses cancel.
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                Prefs.doNotShowAgainDeeplinkConfirmation = isChecked
            }

            val linearLayout = LinearLayout(this)
            linearLayout.orientation = LinearLayout.VERTICAL
            // Padding values are pixels, not dp, so the inset varies with screen density.
            linearLayout.setPadding(50, 20, 50, 0)
            linearLayout.addView(checkBox)

            val builder = AlertDialog.Builder(this)
                .setPositiveButton(okay) { di, _ ->
                    cb?.invoke()
                    di.dismiss()
                }
                .setNegativeButton(cancel) { di, _ ->
                    di.dismiss()
                }
                .setView(linearLayout)

            title?.let { builder.setTitle(it.fromHtml()) }
            message?.let { builder.setMessage(it.fromHtml()) }

            dialog = builder.create()
            dialog?.show()
            (dialog?.findViewById<View>(android.R.id.message) as? TextView)?.movementMethod =
                LinkMovementMethod.getInstance()
        }

    }

    /**
     * Maps the three buttons to enum values: positive to REMIND_ME_NEXT_TIME, neutral to CANCEL
     * and negative to DO_NOT_SHOW_AGAIN. Back or outside dismissal sends nothing.
     */
    fun showOverlaySpecialBannerShowAgainDialog(cb: ((OverlaySpecialBannerShowAgainAction) -> Unit)? = null) {
        mContext?.run {
            if (dialog?.isShowing == true) {
                return
            }
            val builder = AlertDialog.Builder(this)
                .setPositiveButton("Remind me next time") { di, _ ->
                    cb?.invoke(OverlaySpecialBannerShowAgainAction.REMIND_ME_NEXT_TIME)
                    di.dismiss()
                }
                .setNeutralButton("Cancel") { di, _ ->
                    cb?.invoke(OverlaySpecialBannerShowAgainAction.CANCEL)
                    di.dismiss()
                }
                .setNegativeButton("Do not show this again") { di, _ ->
                    cb?.invoke(OverlaySpecialBannerShowAgainAction.DO_NOT_SHOW_AGAIN)
                    di.dismiss()
                }
            builder.setTitle("Would you like to see this again?")


            dialog = builder.create()
            dialog?.show()
        }
    }

    /**
     * With isGift true the negative button is never added, so only PAY_NOW or CANCEL can be
     * reported.
     */
    fun showIsSameAsRecentPurchaseDialog(isGift: Boolean = false, cb: ((SameRecentPurchaseAction) -> Unit)? = null) {
        mContext?.run {
            if (dialog?.isShowing == true) {
                return
            }
            val builder = AlertDialog.Builder(this)
                .setPositiveButton("Pay now") { di, _ ->
                    cb?.invoke(SameRecentPurchaseAction.PAY_NOW)
                    di.dismiss()
                }
                .setNeutralButton("Cancel purchase") { di, _ ->
                    cb?.invoke(SameRecentPurchaseAction.CANCEL)
                    di.dismiss()
                }

            if (!isGift) {
                builder.setNegativeButton("Display previous purchase") { di, _ ->
                    cb?.invoke(SameRecentPurchaseAction.DISPLAY_PREVIOUS_PURCHASE)
                    di.dismiss()
                }
            }

            builder.setTitle("Repeat purchase?")
            builder.setMessage("This purchase is the same as another purchase made within the last 5 minutes.")

            dialog = builder.create()
            dialog?.show()
        }
    }

    /** Shows a merchant's terms; the listener hears when the dialog closes, however it closes. */
    fun showTermsDialog(title: String, terms: String, listener: DialogHelperOnTermsCloseListener? = null) {
        // Unlike most show methods, this makes no isShowing check. It can open over a visible
        // dialog and replaces the stored reference, which leaves the earlier dialog out of
        // hideDialog's reach.
        mContext?.run {
            dialog = AlertDialog.Builder(this).setTitle(title).setMessage(terms.fromHtml())
                .setPositiveButton("Close") { di, _ -> di.dismiss() }
                .setOnDismissListener { listener?.onTermsClose() }
                .create()
            dialog?.show()
        }
    }

    interface DialogHelperOnTermsCloseListener {
        fun onTermsClose()
    }

    /**
     * Uses the layout's own yes and no buttons instead of builder buttons, so cb gets true or
     * false only from those clicks; no isShowing check is made.
     */
    fun showDiningOptOutConfirmationDialog(cb: ((Boolean) -> Unit)? = null) {
        mContext?.run {
            // Inflated with a null parent, so root layout params from the XML are not applied.
            val view = LayoutInflater.from(this).inflate(R.layout.dialog_dining_opt_out_confirmation, null)

            val optOutDialog = AlertDialog.Builder(this).apply { setView(view) }.create()
            dialog = optOutDialog
            optOutDialog?.let { d ->
                d.show()
                // Buttons are looked up in the inflated view; if an id is missing, the ?. call
                // leaves that button without a listener.
                val yesButton = view.findViewById<Button>(R.id.yesButton)
                val noButton = view.findViewById<Button>(R.id.noButton)

                yesButton?.setOnClickListener {
                    cb?.invoke(true)
                    d.dismiss()
                }

                noButton?.setOnClickListener {
                    cb?.invoke(false)
                    d.dismiss()
                }
            }
        }
    }

}
