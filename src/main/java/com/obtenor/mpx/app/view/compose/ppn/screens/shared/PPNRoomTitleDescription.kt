/*
 * Shows a room's title above its description in a column that scrolls vertically, so text taller
 * than the space the caller allows can still be read. A null title or description is shown as an
 * empty string instead of being skipped.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.extension.description
import com.obtenor.mpx.app.extension.title
import com.obtenor.mpx.app.model.api.priceline.others.RoomData

@Composable
fun PPNRoomTitleDescription(
    roomData: RoomData,
    modifier: Modifier = Modifier
) {

    // The padding comes after verticalScroll, so it pads the scrolling content rather than the
    // visible area. This matters when a parent caps the height, as PPNRoomType2 does at 100dp.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(8.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {

        // orEmpty keeps the Text in place even when the value is missing.
        Text(text = roomData.title.orEmpty(), modifier = Modifier.padding(bottom = 8.dp), style = MaterialTheme.typography.h4)
        Text(text = roomData.description.orEmpty(), style = MaterialTheme.typography.body2)

    }

}
