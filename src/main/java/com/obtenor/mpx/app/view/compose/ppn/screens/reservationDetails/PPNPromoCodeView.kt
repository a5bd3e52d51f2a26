/*
 * Renders a promo-code row with a text field, an add/remove button and a status line below it.
 * Whether a code counts as applied comes only from atlPromo. When it is applied, the field is
 * locked and the button calls onRemoveCodeClick. Otherwise the button sends the typed text to
 * onAddCodeClick. The only state kept here is the typed text. The view switches modes only when a
 * new atlPromo arrives on a later recomposition.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.reservationDetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.model.api.priceline.others.AtlPromo
import com.obtenor.mpx.app.ui.theme.getAppColorBlack
import com.obtenor.mpx.app.ui.theme.getAppColorGrayDark
import com.obtenor.mpx.app.ui.theme.getAppColorPPNRed
import com.obtenor.mpx.app.ui.theme.getAppColorWhite

@Composable
fun PPNPromoCodeView(
    promoCode: String?,
    atlPromo: AtlPromo?,
    onAddCodeClick: (String) -> Unit,
    onRemoveCodeClick: () -> Unit
) {

    // Only nullness is checked, so an empty promoCode string still counts as applied.
    val isPromoCodeApplied = atlPromo?.promoCode != null

    val errorMessage = atlPromo?.promoErrorMessage

    val promoCodeTextState = promoCode ?: ""
    // When a code is applied, the field's starting text is the code from atlPromo rather than the
    // caller's promoCode.
    val newPromoCode = if (isPromoCodeApplied) {
        atlPromo?.promoCode ?: ""
    } else {
        promoCodeTextState
    }
    // rememberSaveable computes this starting value only on first composition and keeps it across
    // recomposition and configuration changes. Later changes to promoCode or atlPromo therefore do
    // not reset the field. For example, after an add succeeds, the field still shows what the user
    // typed.
    var promoCodeInput = rememberSaveable { mutableStateOf(newPromoCode) }

    Column(
        Modifier
            .fillMaxWidth()
            .padding(16.dp), verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            OutlinedTextField(
                value = promoCodeInput.value,
                onValueChange = { newText ->
                    if (!isPromoCodeApplied) {
                        promoCodeInput.value = newText
                    }
                },
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                enabled = !isPromoCodeApplied,
                placeholder = { Text("Promo code") },
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Characters,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                singleLine = true
            )

            Spacer(modifier = Modifier.width(8.dp))

            Button(
                onClick = {
                    if (isPromoCodeApplied) {
                        // The local text is cleared right away, but the field and button stay in
                        // applied mode until atlPromo comes back without a promoCode.
                        onRemoveCodeClick()
                        promoCodeInput.value = ""
                    } else {
                        // Only an empty field is blocked. Whitespace such as " " has length 1, so
                        // it is sent as typed.
                        if ((promoCodeInput.value.length > 0)) {
                            onAddCodeClick(promoCodeInput.value)
                        }
                    }

                },
                modifier = Modifier
                    .fillMaxHeight()
                    .width(150.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF5A2DFF))
            ) {
                Text(
                    text = if (isPromoCodeApplied) "Remove code" else "Add code",
                    color = getAppColorWhite()
                )
            }

        }

        // An error message takes priority over both other messages, so if a code is applied and an
        // error is also set, only the error shows.
        errorMessage?.let {
            Text(
                it, color = getAppColorPPNRed(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                style = MaterialTheme.typography.body1,
                textAlign = TextAlign.Center
            )
        } ?: kotlin.run {
            // A missing promoDescription falls back to an empty string, which renders as ""
            // applied.
            if (isPromoCodeApplied) {
                Text(
                    "\"${atlPromo?.promoDescription ?: ""}\" applied.",
                    color = getAppColorBlack(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    style = MaterialTheme.typography.body1,
                    textAlign = TextAlign.Center
                )
            } else {
                Text(
                    "Please enter promo code above and click \"Add code\" to see the bonus",
                    color = getAppColorGrayDark(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    style = MaterialTheme.typography.body1,
                    textAlign = TextAlign.Center
                )
            }
        }

    }
}
