/*
 * Renders the enroll control for one offer: a reward progress bar once the offer is enrolled and
 * has positive progress, otherwise a full-width button with a spinner that can appear over it. A
 * click sets the remembered isEnrolling flag, which disables the button and shows the spinner. A
 * coroutine on the main dispatcher then waits one second, clears the flag, calls onEnrollClicked,
 * marks the offer enrolled and shows a toast. The button's label and colors follow offer.enrolled.
 */
package com.obtenor.mpx.app.view.compose.clo.shared

import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.constant.APP_CONTEXT
import com.obtenor.mpx.app.constant.DISPATCHER_MAIN
import com.obtenor.mpx.app.model.api.clo.others.CLOOffer
import com.obtenor.mpx.app.ui.theme.appColorGrayDark
import com.obtenor.mpx.app.ui.theme.appColorGrayLight
import com.obtenor.mpx.app.ui.theme.appColorPurple
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.view.compose.Spinner
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun CLOEnrollButton(
    offer: CLOOffer?,
    onEnrollClicked: (CLOOffer?) -> Unit,
    modifier: Modifier = Modifier
) {

    val progress = offer?.progress
    // Remembered per composition, so the flag survives recomposition while the delayed coroutine
    // runs.
    var isEnrolling by remember { mutableStateOf(false) }

    Box(
        modifier = modifier.then(Modifier.fillMaxSize()),
        contentAlignment = Alignment.Center
    ) {

        // All three conditions must hold. For example, an enrolled offer with progress 0.0 or null
        // falls through to the button, which then reads "Enrolled" and is disabled.
        if (offer?.enrolled == true && progress != null && progress > 0.0) {
            CLORewardProgressBar(progress, Modifier.fillMaxWidth().height(30.dp))
        } else {

            // A null offer and an enrolled offer both give a disabled button, because only an
            // explicit false enables it.
            val enabled = (offer?.enrolled == false)
            val buttonShape = RoundedCornerShape(8.dp)
            val buttonColors = ButtonDefaults.buttonColors(
                backgroundColor = if (offer?.enrolled == true) appColorGrayLight else appColorPurple,
                contentColor = if (offer?.enrolled == true) appColorGrayDark else appColorWhite,
                disabledBackgroundColor = appColorGrayLight,
                disabledContentColor = appColorWhite
            )

            Button(
                onClick = {
                    if (isEnrolling) return@Button
                    isEnrolling = true
                    GlobalScope.launch(DISPATCHER_MAIN) {
                        // The flag stays true for this second, so repeated taps return early and
                        // the spinner stays visible.
                        delay(1000)
                        isEnrolling = false
                        // With a null offer the flag is still cleared, but no callback, state
                        // change or toast follows.
                        if (offer != null) {
                            onEnrollClicked(offer)
                            // This is set after the callback, so onEnrollClicked still sees the
                            // offer as not enrolled.
                            offer.enrolled = true
                            Toast.makeText(APP_CONTEXT, offer.name + " offer enrolled!", Toast.LENGTH_SHORT).show()
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = enabled && !isEnrolling,
                shape = buttonShape,
                colors = buttonColors
            ) {

                val str = if (offer?.enrolled == true) {
                    "Enrolled"
                } else {
                    "Enroll"
                }
                // This explicit color overrides the button's content color, so an enrolled label
                // stays dark gray on the disabled background.
                Text(
                    text = str,
                    color = if (offer?.enrolled == true) appColorGrayDark else appColorWhite,
                    style = MaterialTheme.typography.h4
                )
            }

            // The spinner is drawn in the same centered Box, on top of the button.
            if (isEnrolling) {
                Spinner()
            }
        }
    }
}
