/*
 * Builds the opt-in overlay in code: a title, a message line, one checkbox per email type, and two
 * buttons. After the view exists, a coroutine either loads the sign-up bonus message for a new
 * user or reads the member's stored properties to pre-tick the boxes. Save turns the boxes into
 * "1"/"0" properties, adds a global opt-out, and stores them. A successful save and "No thanks"
 * both post the close event.
 */
package com.obtenor.mpx.app.view.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.obtenor.mpx.app.api.MileagePlusAPIV3
import com.obtenor.mpx.app.api.carteraGetSignUpBonus
import com.obtenor.mpx.app.api.carteraSetProperties
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.constant.bus
import com.obtenor.mpx.app.enum_.CarteraEmailOptType
import com.obtenor.mpx.app.enum_.CarteraUserType
import com.obtenor.mpx.app.event.ShoppingOverlayEvent
import com.obtenor.mpx.app.extension.isActive
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The shopping email opt-in overlay. A new shopping member (getProperties answered 404) sees the
 * sign-up bonus; every member chooses the emails to get, stored with setProperties. Closing posts
 * ShoppingOverlayEvent(onClose = true), on which the screen re-checks the opt-in status.
 */
class ShoppingOverlayFragment : BaseFragment() {

    /**
     * Pairs each email type with its checkbox label; this order is the on-screen order.
     */
    private val optIns = listOf(
        CarteraEmailOptType.EmailNewsOptIn to "Shopping news",
        CarteraEmailOptType.EmailOdotwOptIn to "Offer of the day",
        CarteraEmailOptType.EmailSoloOptIn to "Special offers from stores",
    )
    /**
     * Filled in onCreateView, so it stays empty until the view is built.
     */
    private val checkBoxes = mutableMapOf<CarteraEmailOptType, CheckBox>()
    private var messageLabel: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            // The padding is in plain pixels, not dp, so how it looks changes with screen density.
            setPadding(48, 48, 48, 48)
        }
        column.addView(TextView(context).apply {
            text = "Never miss a mile"
            textSize = 20f
            setTextColor(Color.BLACK)
        })
        messageLabel = TextView(context).apply { setTextColor(Color.DKGRAY) }
        column.addView(messageLabel)
        optIns.forEach { (type, label) ->
            column.addView(CheckBox(context).apply { text = label; setTextColor(Color.BLACK); checkBoxes[type] = this })
        }
        column.addView(Button(context).apply { text = "Save"; setOnClickListener { save() } })
        column.addView(Button(context).apply { text = "No thanks"; setOnClickListener { close() } })
        return ScrollView(context).apply { setBackgroundColor(Color.WHITE); addView(column) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments the comparison is false, so the overlay takes the existing-member
        // path.
        val newUser = arguments?.getInt("userType") == CarteraUserType.NewUser.value
        job = GlobalScope.launch(DISPATCHER_MAIN) {
            if (newUser) {
                val bonus = carteraGetSignUpBonus()
                if (this@ShoppingOverlayFragment.isActive) messageLabel?.text = bonus.response?.responseMessage.orEmpty()
            } else {
                val properties = MileagePlusAPIV3.getProperties().await().response?.response.orEmpty()
                if (!this@ShoppingOverlayFragment.isActive) return@launch
                properties.forEach { property ->
                    checkBoxes.entries.firstOrNull { it.key.value == property.name }?.value?.isChecked = property.value == "1"
                }
            }
        }
    }

    private fun save() {
        val choices = checkBoxes.entries.associate { (type, box) -> type.value to if (box.isChecked) "1" else "0" }
        // The global opt-out is "1" only when every box is unchecked; with news and offer of the
        // day ticked it is "0".
        val globalOptOut = if (choices.values.contains("1")) "0" else "1"
        job = GlobalScope.launch(DISPATCHER_MAIN) {
            dialogHelper.showProgress(message = "Please wait...")
            // The map sent has four entries: the three choices plus the global opt-out.
            val response = carteraSetProperties(choices + (CarteraEmailOptType.EmailGlobalOptOut.value to globalOptOut))
            if (!this@ShoppingOverlayFragment.isActive) return@launch
            dialogHelper.hideProgress()
            // On failure the overlay stays open, so the member can save again or decline.
            if (response.exception != null) dialogHelper.showOkDialog("Error", "Your email choices could not be saved. Please try again later.")
            else close()
        }
    }

    /**
     * A successful Save and No thanks both end here, posting the event with onClose = true.
     */
    private fun close() = bus.post(ShoppingOverlayEvent(true))

    companion object {
        fun newInstance(userType: Int) = ShoppingOverlayFragment().apply {
            arguments = Bundle().apply { putInt("userType", userType) }
        }
    }
}
