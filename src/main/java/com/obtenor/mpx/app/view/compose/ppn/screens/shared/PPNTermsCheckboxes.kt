/*
 * Renders the checkout consent section: a cancellation-policy checkbox whose label depends on
 * whether the selected room is refundable, followed by an always-present terms checkbox. The
 * composable holds no state of its own. Checked values come in through the agreement parameters,
 * and user taps go out through the matching setter callbacks, so the caller must store the flags
 * and pass them back in. When presetAllToChecked is true, both boxes render checked and taps never
 * reach the callbacks.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.extension.isRefundable
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.priceline.others.HotelData
import com.obtenor.mpx.app.model.api.priceline.others.HotelData5
import com.obtenor.mpx.app.model.api.priceline.others.RoomData
import com.obtenor.mpx.app.ui.theme.AppColorBlack

/**
 * Every parameter has a default, so a call with no arguments is valid: it shows the non-refundable
 * wording with both boxes unchecked and inert.
 */
@Composable
fun PPNTermsCheckboxes(
    checkInDate: String? = null,
    roomData: RoomData? = null,
    hotelData: HotelData?= null,
    hotelData5: HotelData5?= null,
    presetAllToChecked: Boolean = false,
    didAgreeToTerms: Boolean? = null,
    didAgreeToCancelationPolicy: Boolean? = null,
    setDidAgreeToCancelationPolicy: ((isChecking: Boolean) -> Unit)? = null,
    setDidAgreeToTerms: ((isChecking: Boolean) -> Unit)? = null
) {
    // A null roomData counts as non-refundable, so a missing room shows the stronger
    // acknowledgement text rather than the plain policy line.
    val isSelectedRoomOptionRefundable = roomData != null && roomData.isRefundable()

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Both branches drive the same cancellation-policy flag and callback. Only the label
        // differs, bold multi-part wording here versus a single line in the refundable case.
        if(!isSelectedRoomOptionRefundable) {
            //NON REFUNDABLE OPTION
            Divider()
            Row(
                modifier = Modifier
                    .padding(12.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Preset wins over the caller's flag. With preset false and
                // didAgreeToCancelationPolicy null, the box shows unchecked, the same as passing
                // false.
                Checkbox(
                    checked = presetAllToChecked || (didAgreeToCancelationPolicy ?: false),
                    onCheckedChange = remember(
                        presetAllToChecked,
                        setDidAgreeToCancelationPolicy
                    ) {
                        {
                            // While preset is on, taps are dropped. Because checked is derived
                            // from preset, the box stays ticked instead of toggling off locally.
                            if (!presetAllToChecked) {
                                setDidAgreeToCancelationPolicy?.invoke(it)
                            }
                        }
                    },
                )

                // The label is one annotated string made of three spans, so it wraps as a single
                // paragraph beside the checkbox.
                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                color = AppColorBlack,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Normal,
                            )
                        ) {
                            append(getStr(R.string.ppn_non_refundable_acknowledgement_1))
                        }

                        withStyle(
                            style = SpanStyle(
                                color = Color.Black,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.SemiBold,
                            )
                        ) {
                            // Spaces are added around the semibold middle part because the outer
                            // spans are appended without separators.
                            append(" " + getStr(R.string.ppn_non_refundable_acknowledgement_2) + " ")
                        }

                        withStyle(
                            style = SpanStyle(
                                color = AppColorBlack,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Normal,
                                )
                        ) {
                            // The closing span repeats the normal style of the first span, so only
                            // the middle phrase stands out.
                            append(getStr(R.string.ppn_non_refundable_acknowledgement_3))
                        }
                    }
                )
            }
        } else {
            //REFUNDABLE OPTION
            Divider()
            Row(
                modifier = Modifier
                    .padding(12.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This has the same checked rule and guarded callback as the non-refundable
                // branch. Changes to one branch should be mirrored in the other to keep behaviour
                // consistent.
                Checkbox(
                    checked = presetAllToChecked || (didAgreeToCancelationPolicy ?: false),
                    onCheckedChange = remember(
                        presetAllToChecked,
                        setDidAgreeToCancelationPolicy
                    ) {
                        {
                            if (!presetAllToChecked) {
                                setDidAgreeToCancelationPolicy?.invoke(it)
                            }
                        }
                    }
                )
                Text(
                    text = stringResource(R.string.ppn_cancelation_policy_read),
                    style = MaterialTheme.typography.body1
                )
            }
        }


        //TERMS AND CONDITIONS

        Row(
            modifier = Modifier
                .padding(12.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The terms box is shown regardless of refundability and uses its own flag. A caller
            // can therefore require both agreements independently.
            Checkbox(
                checked = presetAllToChecked || (didAgreeToTerms ?: false),
                onCheckedChange = remember(presetAllToChecked, setDidAgreeToTerms) {
                    {
                        // Taps are ignored under preset, matching the cancellation-policy
                        // checkbox, so a preset screen is display-only.
                        if(!presetAllToChecked) {
                            setDidAgreeToTerms?.invoke(it)
                        }
                    }
                },
            )
            Text(
                text = stringResource(R.string.by_checking_this_box),
                style = MaterialTheme.typography.body1,
            )
        }
    }
}
