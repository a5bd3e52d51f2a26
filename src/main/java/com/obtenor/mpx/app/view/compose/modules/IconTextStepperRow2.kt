/*
 * Draws a full-width row with an icon, a label and two small square buttons that call the caller's
 * decrement and increment callbacks. The row keeps no count of its own: the caller holds the value
 * and passes new text when it changes. The border color comes from the view model's
 * searchBorderColor LiveData, so every row built on the same view model shares that border and
 * recomposes when it changes.
 */
package com.obtenor.mpx.app.view.compose.modules

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.ui.theme.appColorGrayLighter
import com.obtenor.mpx.app.ui.theme.appColorTransparent
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.viewmodel.ppn.PPNMainViewModel

@Composable
fun IconTextStepperRow2(
    viewModel: PPNMainViewModel,
    iconDrawable: Int,
    text: String,
    backgroundColor: Color = appColorWhite,
    onIncrement: () -> Unit,
    onDecrement: () -> Unit,
    modifier: Modifier = Modifier
) {
    // observeAsState gives null until the LiveData has a value, so the border falls back to
    // transparent, and the 2dp border is still laid out but not seen.
    val borderColor = viewModel.searchBorderColor.observeAsState().value ?: appColorTransparent

    // The caller's modifier comes first in the chain, so any padding or size it sets wraps the
    // border and background.
    Row(
        modifier = modifier
            .border(2.dp, borderColor)
            .background(backgroundColor)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A Spacer has no size of its own, so its start padding alone makes a 12dp gap before the
        // icon.
        Spacer(modifier = Modifier.padding(start = 12.dp))

        Image(
            painter = painterResource(id = iconDrawable),
            contentDescription = "icon image",
            modifier = Modifier.size(20.dp),
            contentScale = ContentScale.Fit
        )

        // weight(1f) gives the label all the width left after the fixed icon, buttons and gaps, so
        // long text wraps instead of pushing the buttons off the row.
        Text(
            text = text,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp),
            style = MaterialTheme.typography.body1
        )

        Box(
            modifier = Modifier
                .size(30.dp)
                .background(appColorGrayLighter),
            contentAlignment = Alignment.Center
        ) {
            // clickable comes before size(15.dp), so only the 15dp icon takes taps, not the whole
            // 30dp gray box. Each tap calls onDecrement once, with no bound checked here.
            Image(
                painter = painterResource(id = R.drawable.input_minutes_ppnblue),
                contentDescription = "subtract button",
                modifier = Modifier
                    .clickable {
                        onDecrement()
                    }
                    .size(15.dp),
                contentScale = ContentScale.Fit
            )
        }

        // 10dp gap between the minus and plus boxes.
        Spacer(
            modifier = Modifier.padding(start = 10.dp)
        )

        Box(
            modifier = Modifier
                .size(30.dp)
                .background(appColorGrayLighter),
            contentAlignment = Alignment.Center
        ) {
            // Same layout as the minus button: only the 15dp icon takes taps, and each tap calls
            // onIncrement once.
            Image(
                painter = painterResource(id = R.drawable.input_plus_ppnplus),
                contentDescription = "add button",
                modifier = Modifier
                    .clickable {
                        onIncrement()
                    }
                    .size(15.dp),
                contentScale = ContentScale.Fit
            )
        }

        // Trailing 12dp gap matches the leading one.
        Spacer(modifier = Modifier.padding(start = 12.dp))
    }
}
