/*
 * Shows one notification as a tappable card. A Box stacks two layers: a full-width row with an
 * optional leading image and the message text, and a close icon in the top-right corner covered by
 * a separate clickable area. Tapping the row passes the notification to onClick. Tapping the close
 * area logs the tap and passes it to onClickClose.
 */
package com.obtenor.mpx.app.view.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.ProgramTypeV3
import com.obtenor.mpx.app.extension.fromHex
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.configdatav3.new_.Notification

/**
 * Both callbacks receive the same notification object that was passed in, so the caller can tell
 * which cell was tapped without keeping its own state.
 */
@Composable
fun NotificationCell(notification: Notification, onClick: (notification: Notification) -> Unit, onClickClose: (notification: Notification) -> Unit) {
    Card(modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        shape = RoundedCornerShape(corner = CornerSize(10.dp)),
        elevation = 10.dp) {
        // Later children of this Box are drawn on top of earlier ones, so the close layers are
        // declared after the row to sit above it.
        Box (contentAlignment = Alignment.TopStart) {
            // A missing bgOverride falls back to the hex string FFFFFF before it reaches fromHex.
            // IntrinsicSize.Min sizes the row to its children's minimum intrinsic height.
            Row(
                modifier = Modifier.clickable { onClick(notification) }
                    .background(Color.fromHex(notification.bgOverride ?: "FFFFFF")).fillMaxWidth()
                    .padding(10.dp, 10.dp, 10.dp, 10.dp).height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A logo URL takes priority over the program icon. AsyncImage returns Unit, so the
                // elvis branch runs only when logoOverride is null. If both fields are null, no
                // image is shown and the text starts at the row's left edge.
                notification.logoOverride?.let {
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(it)
                            .crossfade(true)
                            .build(),
                        placeholder = painterResource(R.drawable.default_placeholder),
                        contentScale = ContentScale.Crop,
                        contentDescription = stringResource(R.string.account_member_id),
                        modifier = Modifier.size(40.dp)
                    )
                } ?: notification.program?.let {
                    // fromType may return null for an unknown program value, and the placeholder
                    // drawable is used in that case.
                    val readProgram = ProgramTypeV3.fromType(it)
                    val iconResID = readProgram?.icon ?: R.drawable.default_placeholder
                    Image(
                        painter = painterResource(id = iconResID),
                        contentDescription = "Program logo icon",
                        modifier = Modifier.size(40.dp),
                        contentScale = ContentScale.Crop
                    )
                }

                // A null message is shown as empty text. fillMaxWidth followed by
                // wrapContentWidth(Start) keeps the text left-aligned within the space left beside
                // the image.
                Text(
                    text = notification.message ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp)
                        .wrapContentWidth(Alignment.Start),
                    style = MaterialTheme.typography.body1
                )
            }
            // The icon is only drawn and has no click handler of its own.
            Icon(
                Icons.Filled.Close,
                contentDescription = "Close button",
                modifier = Modifier.size(ButtonDefaults.IconSize).align(Alignment.TopEnd).padding(top = 5.dp, end = 5.dp)
            )
            // Invisible touch target over the close icon
            Box(modifier = Modifier.size(25.dp).align(Alignment.TopEnd).clickable {
                // The 25dp box is declared last, so it lies above both the icon and the row. Taps
                // inside it close the notification instead of triggering onClick.
                mplog("notification close button clicked")
                onClickClose(notification)
            })
        }
    }
}
