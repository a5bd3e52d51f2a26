/*
 * Renders the guest-names block of a post-payment screen. It shows a title, an age notice, and
 * then one label/value row for each room with the room's name and its confirmation code in
 * parentheses. When the room list is null or empty, nothing is drawn at all.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.priceline.others.RoomData4
import com.obtenor.mpx.app.ui.theme.AppColorBlack
import com.obtenor.mpx.app.view.compose.modules.LabelTextRow
import com.obtenor.mpx.app.view.compose.modules.TextAppTitle

@Composable
fun PPNGuestNamesPostPay(roomData: List<RoomData4>? = null, modifier: Modifier = Modifier) {
    // All rows share this fixed label width so their values start in the same column.
    val labelWidth = 100.dp
    // A null list and an empty list both skip the whole block, title and notice included.
    if (roomData != null && roomData.isNotEmpty()) {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TextAppTitle(getStr(R.string.guest_names), modifier = Modifier.padding(bottom = 8.dp))

            Text(
                text = getStr(R.string.ppn_guest_checking_in_must_be_21),
                modifier = Modifier.padding(start = 12.dp, end = 12.dp),
                color = AppColorBlack,
                style = MaterialTheme.typography.body1,
                textAlign = TextAlign.Start
            )

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Rows follow the list order, and duplicate entries produce duplicate rows.
                for (room in roomData) {
                    // A missing name or code becomes empty text, so a room named "A" with a null
                    // code shows "A ()". The label width is passed as the third positional
                    // argument.
                    LabelTextRow(
                        label = getStr(R.string.name),
                        text = "${room.name ?: ""} (${room.confirmationCode ?: ""})",
                        labelWidth,
                        labelFontWeight = FontWeight.SemiBold,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        }
    }
}
