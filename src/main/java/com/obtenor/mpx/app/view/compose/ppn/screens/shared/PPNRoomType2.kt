/*
 * Lays out one room as a row with its picture on the left and PPNRoomTitleDescription on the
 * right. The row's height stays between 30dp and 100dp, and its width is split 3:6 between the
 * two. For example, a 360dp row gives the image 120dp and the text 240dp.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.extension.roomImage
import com.obtenor.mpx.app.model.api.priceline.others.RoomData
import com.obtenor.mpx.app.view.compose.modules.AsyncImageNullable

@Composable
fun PPNRoomType2(
    roomData: RoomData,
    modifier: Modifier = Modifier
) {

    // roomImage may return null, and then a null url is passed on.
    val image = roomData.roomImage()
    // The image's fillMaxSize fills its weighted slot up to the row's height cap.
    Row(
        modifier = modifier
            .heightIn(min = 30.dp, max = 100.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The image path comes without a scheme
        AsyncImageNullable(
            url = if(image != null) "https:$image" else null,
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .weight(3f)
                .fillMaxSize()
        )

        PPNRoomTitleDescription(
            roomData = roomData,
            modifier = Modifier.weight(6f)
        )

    }

}
