/*
 * Draws a full-width, rounded enroll button for one offer, centered in a Box that fills the space
 * the caller's modifier gives it. The offer's enrolled state decides the button's colors, its
 * label and whether it can be pressed. A null offer leaves the button disabled. A click launches a
 * coroutine on DISPATCHER_MAIN that hands the offer to onEnrollClicked. A Spinner is drawn over
 * the button when offerIdEnrolling equals this offer's id.
 */
package com.obtenor.mpx.app.view.compose.cloual.shared

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.extension.isEnrolled
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOMpxOffer
import com.obtenor.mpx.app.ui.theme.appColorGrayDark
import com.obtenor.mpx.app.ui.theme.appColorGrayLight
import com.obtenor.mpx.app.ui.theme.appColorPurple
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.view.compose.Spinner

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Composable
fun CLOUALEnrollButton(
    offer: CLOMpxOffer?,
    offerIdEnrolling: String?,
    onEnrollClicked: (CLOMpxOffer) -> Unit,
    modifier: Modifier = Modifier
) {

    val (clicked, setEnrollClickState) = remember { mutableStateOf(false) }

    // A null offer counts as not enrolled, but the enabled flag also needs a non-null offer, so
    // the button is still disabled then.
    val isEnrolled = offer?.let {
        it.isEnrolled()
    } ?: false

    val shape = RoundedCornerShape(8.dp)
    // An enrolled offer disables the button, so its gray light background comes from
    // disabledBackgroundColor; the Text below sets its own color, so the label shows gray dark,
    // not the disabled white.
    val enrollButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = if (offer?.isEnrolled() == true) appColorGrayLight else appColorPurple,
        contentColor = if (offer?.isEnrolled() == true) appColorGrayDark else appColorWhite,
        disabledBackgroundColor = appColorGrayLight,
        disabledContentColor = appColorWhite
    )

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {

        Button(
            onClick = {
                GlobalScope.launch(DISPATCHER_MAIN) {
                    // The offer is checked again here because the lambda captures the nullable
                    // parameter, even though a null offer already disables the button.
                    if (offer != null) onEnrollClicked(offer)
                }
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = offer != null && isEnrolled.not(),
            shape = shape,
            colors = enrollButtonColors
        ) {
            // Shows "Enrolled" or "Enroll" based on the same isEnrolled check that picks the
            // colors.
            Text(
                text = if (offer?.isEnrolled() == true) "Enrolled" else "Enroll",
                color = if (offer?.isEnrolled() == true) appColorGrayDark else appColorWhite,
                style = MaterialTheme.typography.h4
            )
        }

        // Spinner over the button while this offer is being enrolled
        if (offerIdEnrolling != null && offerIdEnrolling == offer?.offerId) Spinner()

    }

}
