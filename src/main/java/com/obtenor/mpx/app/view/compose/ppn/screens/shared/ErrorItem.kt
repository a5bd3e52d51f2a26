/*
 * Shows an error message as a full-width elevated card: a red row holding a circular, white-tinted
 * error icon with white message text beside it.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.shared

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obtenor.mpx.app.R

@Composable
fun ErrorItem(message: String) {
    Card(
        modifier = Modifier
            .padding(6.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        elevation = 2.dp,
    ) {
        // Background is chained before padding, so red fills the whole row including its 8dp
        // inset, not only the content area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Red)
                .padding(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // ColorFilter.tint recolours the drawable's opaque pixels white so the icon stands out
            // on red, and the clip crops it to a 42dp circle.
            Image(
                painter = painterResource(id = R.drawable.ic_error),
                contentDescription = "",
                modifier = Modifier
                    .clip(CircleShape)
                    .width(42.dp)
                    .height(42.dp),
                colorFilter = ColorFilter.tint(Color.White)
            )

            // The row aligns its children to the top, but this align overrides that for the text
            // alone. The text is centred against the 42dp icon while the icon stays at the top.
            Text(
                modifier = Modifier
                    .padding(start = 12.dp)
                    .align(Alignment.CenterVertically),
                text = message,
                fontSize = 16.sp,
                color = Color.White
            )
        }

    }
}
