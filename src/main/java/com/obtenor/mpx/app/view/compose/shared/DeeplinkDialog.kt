package com.obtenor.mpx.app.view.compose.shared

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.model.Deeplink
import com.obtenor.mpx.app.ui.theme.appColorGray
import com.obtenor.mpx.app.ui.theme.appColorGrayD
import com.obtenor.mpx.app.view.compose.Spinner

/**
 * Renders a modal prompt for following a deeplink; it performs no navigation itself and only
 * passes the given deeplink back unchanged through onContinueClick, so the caller decides what to
 * do with it. A null deeplink is allowed and passed through as null. isLoading only adds an
 * overlay and does not disable either button.
 */
@Composable
fun DeeplinkDialog(
    program: ProgramTypeV3? = null,
    title: String = "",
    message: String = "",
    buttonLabel: String? = null,
    isLoading: Boolean = false,
    deeplink: Deeplink? = null,
    onContinueClick: (Deeplink?) -> Unit,
    onCloseClick: () -> Unit,
) {

    // A null program falls back to a fixed app name and, on the next lines, the default logo and
    // gray header; ProgramTypeV3.None is not null, so it takes its own displayName, icon and color
    // rather than these fallbacks.
    val titleProgramName = program?.displayName ?: "MileagePlus X"
    val logo = program?.icon ?: R.drawable.mpx_v3_b
    // An explicit buttonLabel always wins. Otherwise the label is "Continue" only when program is
    // exactly ProgramTypeV3.None; a null program compares unequal to None, so with all defaults
    // (program = null, buttonLabel = null) the label is "Okay".
    val okayLabel = buttonLabel ?: (if(program != ProgramTypeV3.None) "Okay" else "Continue")
    // Used only as the header strip's background behind the logo and program name.
    val titleBackgroundColor = program?.color ?: appColorGrayD

    // The same onCloseClick serves both the Cancel button and dismissal by back press or outside
    // tap, so callers cannot tell these apart. When program is None and no Cancel button is drawn,
    // this is the only way to close the dialog without continuing.
    Dialog(
        onDismissRequest = onCloseClick
    ) {
        // The Box inside the card stacks its children, and the Spinner is declared after the
        // Column, so when isLoading is true it is drawn on top of the content. The Column stays
        // laid out, so the dialog's size does not change while loading.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(10.dp),
            backgroundColor = Color.White,
            elevation = 10.dp,
            content = {
                Box(
                    content = {
                        Column(
                            modifier = Modifier
                                .background(Color.White)
                                .padding(bottom = 16.dp),
                            content = {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .background(titleBackgroundColor),
                                    content = {
                                        Row(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(horizontal = 16.dp, vertical = 8.dp)
                                                .align(Alignment.CenterStart),
                                            verticalAlignment = Alignment.CenterVertically,
                                            horizontalArrangement = Arrangement.Start,
                                            content = {
                                                Image(
                                                    painter = painterResource(logo),
                                                    contentDescription = "program logo",
                                                    modifier = Modifier.size(34.dp),
                                                )

                                                Text(
                                                    text = titleProgramName,
                                                    modifier = Modifier
                                                        .padding(start = 8.dp)
                                                        .weight(1f),
                                                    color = Color.Black,
                                                    fontSize = 18.sp,
                                                    style = MaterialTheme.typography.subtitle1
                                                )
                                            }
                                        )
                                    }
                                )

                                Text(
                                    text = title,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 16.dp)
                                        .padding(top = 8.dp),
                                    color = Color.Black,
                                    fontSize = 16.sp,
                                    style = MaterialTheme.typography.subtitle1
                                )

                                Text(
                                    text = message,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 16.dp)
                                        .padding(bottom = 16.dp),
                                    color = Color.Black,
                                    fontSize = 16.sp,
                                    style = MaterialTheme.typography.caption
                                )

                                MPXButton(
                                    { onContinueClick.invoke(deeplink) },
                                    text = okayLabel,
                                    modifier = Modifier
                                        .padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
                                        .height(50.dp)
                                        .fillMaxWidth()
                                )

                                if(program != ProgramTypeV3.None) {
                                    // Shown whenever program is not exactly None, which includes a
                                    // null program. For example, program = EGiftCard shows "Okay"
                                    // plus this Cancel button, while program = None shows a single
                                    // "Continue" button.
                                    MPXButton(
                                        { onCloseClick.invoke() },
                                        backgroundColor = appColorGray,
                                        text = "Cancel",
                                        modifier = Modifier
                                            .padding(
                                                start = 16.dp,
                                                end = 16.dp,
                                                bottom = 12.dp
                                            )
                                            .height(50.dp)
                                            .fillMaxWidth()
                                    )
                                }
                            }
                        )

                        if(isLoading) Spinner()
                    }
                )
            }
        )
    }
}

/**
 * Preview-only entry point for the IDE; it holds no state, and its callbacks do nothing.
 */
@Preview
@Composable
fun DeeplinkDialogPreview() {
    // With EGiftCard and a null buttonLabel, the preview shows that program's header, an "Okay"
    // button and a Cancel button, with no spinner.
    DeeplinkDialog(
        program = ProgramTypeV3.EGiftCard,
        title = "Continue to Starbucks",
        message = "Would you like to be taken to Starbucks section in the MileagePlus EGift program?",
        buttonLabel = null,
        isLoading = false,
        deeplink = null,
        onContinueClick = { },
        onCloseClick = { }
    )
}
