/*
 * Draws a static card that looks like a push notification: a header row with an app icon, the app
 * name and a "now" label, then the caller's title and message. The caller's modifier comes first,
 * and the card's own padding and full width are chained after it, so the caller's layout settings
 * wrap the card's spacing. No state is held, and everything shown comes from the two string
 * parameters and from resources.
 */
package com.obtenor.mpx.app.view.compose.pushnotification

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.ui.theme.appColorBlack
import com.obtenor.mpx.app.ui.theme.appColorGray

@Composable
fun PushNotificationSample(
    title: String,
    message: String,
    modifier: Modifier
) {
    // There is no bottom padding, so cards stacked one after another are spaced only by each
    // card's 12.dp top padding.
    Card(
        modifier = modifier.then(
            Modifier
                .padding(
                    start = 8.dp,
                    top = 12.dp,
                    end = 8.dp
                ).fillMaxWidth()
        ),
        shape = RoundedCornerShape(CornerSize(8.dp)),
        elevation = 10.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Padding is applied after size, so the 5.dp gap sits inside the 25.dp box; with
                // ContentScale.Fit the icon itself is drawn about 20.dp wide.
                Image(
                    modifier = Modifier.size(25.dp)
                        .align(alignment = Alignment.CenterVertically)
                        .padding(end = 5.dp),
                    painter = painterResource(id = R.drawable.mpx_icon_2023),
                    contentDescription = "MileagePlus icon image",
                    contentScale = ContentScale.Fit
                )

                // weight(1f) gives the app name all the width left after the icon and the time
                // label, which pushes the label to the right edge, so the row's Arrangement.Center
                // has no visible effect.
                Text(
                    modifier = Modifier
                        .weight(1f),
                    text = getStr(R.string.app_name),
                    color = appColorGray,
                    style = MaterialTheme.typography.body1,
                    textAlign = TextAlign.Start,
                )

                // The time label is a fixed string resource and is not worked out from any time
                // value.
                Text(
                    text = getStr(R.string.now),
                    color = appColorGray,
                    style = MaterialTheme.typography.body1,
                    textAlign = TextAlign.Start,

                    )
            }

            // Title uses h3 and the message below uses body1, so the title stands out; both fill
            // the width and wrap long text from the start edge.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = title,
                color = appColorBlack,
                style = MaterialTheme.typography.h3,
                textAlign = TextAlign.Start
            )

            Text(
                modifier = Modifier.fillMaxWidth(),
                text = message,
                color = appColorBlack,
                style = MaterialTheme.typography.body1,
                textAlign = TextAlign.Start
            )
        }
    }

}
