/*
 * Draws the Compose layout for LocationPermissionActivity2: a scrollable column with the reason
 * text, an image and a button. It keeps no state of its own. It uses the activity it is given only
 * to read a string resource and to pass the button click back to onContinueClick.
 */
package com.obtenor.mpx.app.view.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.ui.theme.appColorBlack
import com.obtenor.mpx.app.ui.theme.appColorGrayC
import com.obtenor.mpx.app.view.compose.shared.MPXButton

/**
 * Holds the activity both to read localized strings and to forward the click, so an instance is
 * tied to that one activity.
 */
internal class LocationPermissionContent(private val activity: LocationPermissionActivity2) {

    @Composable
    fun Content() {
        // Because of vertical scrolling, the text, image and button can still be reached on short
        // screens; the 16dp padding sits inside the scrolling area.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState()).fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = activity.getString(R.string.permission_reason_location),
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 30.dp)
                , color = appColorBlack,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.body1
            )
            // The image is clipped and bordered with the same 10dp rounded shape, so the border
            // follows the rounded corners. FillWidth scales its height to match the full width.
            Image(
                painter = painterResource(id = R.drawable.push_permission_image),
                contentDescription = "Push permission image",
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
                    .clip(RoundedCornerShape(10.dp))
                    .border(1.dp, appColorGrayC, RoundedCornerShape(10.dp)),
                contentScale = ContentScale.FillWidth
            )

            // No label is passed here; the click only forwards to onContinueClick, where the Play
            // Services and connectivity checks run.
            MPXButton(
                onClick = { activity.onContinueClick() },
                modifier = Modifier
                    .padding(top = 30.dp)
                    .height(50.dp)
                    .fillMaxWidth()
            )
        }
    }

}
