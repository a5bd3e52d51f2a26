/*
 * Draws the bar that sits over the hotel search results. On the left is a clickable summary card
 * showing the chosen location, date range and guest and room counts. Once hotels are loaded,
 * Filter and Map/List buttons appear to its right. Values come from PPNMainViewModel LiveData
 * observed as Compose state, so any change recomposes the bar. Every tap is passed back to the
 * caller through the three callbacks, and nothing here writes to the view model.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.main.searchhotels

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.ui.theme.appColorBlack
import com.obtenor.mpx.app.ui.theme.appColorGrayBorder
import com.obtenor.mpx.app.ui.theme.appColorWhiteTranslucent90
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNIconButton
import com.obtenor.mpx.app.viewmodel.ppn.PPNMainViewModel

/**
 * The caller's modifier is applied only to the outer Row, so it decides where the whole bar sits,
 * while the inner sizes stay fixed.
 */
@Composable
fun PPNHotelsFloatingButtons2(
    viewModel: PPNMainViewModel,
    onShowSearchBoxClick: () -> Unit,
    onFilterButtonClick: () -> Unit,
    onMapButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Each observeAsState value is null until its LiveData has emitted, so every read below has to
    // handle null.
    val location by viewModel.location.observeAsState()
    val numberOfRooms by viewModel.numberOfRooms.observeAsState()
    val numberOfGuests by viewModel.numberOfGuests.observeAsState()
    val showMapView by viewModel.showMapView.observeAsState()

    // If no location has been observed yet, the line shows an empty string and the pin icon stands
    // alone.
    val locationName = location?.name ?: ""
    // This date text is read by a plain call, not observed, so it only changes when one of the
    // observed values above triggers recomposition.
    val dateRangeText = viewModel.getDescriptiveDateRange2()
    // The plural "s" is added only when a count is above 1, and a null count is treated as 0 for
    // that check. For example, 2 guests and 1 room give "2 guests, 1 room", and 1 and 1 give "1
    // guest, 1 room".
    val guestAndRoomText =
        "$numberOfGuests guest${if ((numberOfGuests ?: 0) > 1) "s" else ""}, $numberOfRooms room${if ((numberOfRooms ?: 0) > 1) "s" else ""}"
    // The buttons below are shown or hidden from this list, not from the current filtered results.
    val hotelsOriginal by viewModel.hotelsOriginal.observeAsState()

    // IntrinsicSize.Min makes the row as tall as its tallest child's minimum height. Here that is
    // the 80dp card, and the smaller buttons are centred against it.
    Row(
        modifier = modifier.fillMaxWidth().padding(start = 10.dp, end = 10.dp)
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With weight(1f) the card takes all the width left after the two buttons and the 8dp
        // gaps. When the buttons are hidden, it fills the whole row. The tap area covers the full
        // card.
        Card(
            modifier = Modifier.clickable { onShowSearchBoxClick() }.height(80.dp)
                .weight(1f),
            shape = RoundedCornerShape(8.dp),
            elevation = 10.dp
        ) {
            // The border comes before the padding in the chain, so it outlines the whole inner
            // area, and the 8dp inset sits inside the border.
            Row(
                modifier = Modifier
                    .border(width = 0.5.dp, color = appColorGrayBorder)
                    .padding(start = 8.dp, end = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This column takes the width left over after the fixed 30dp Edit column on the
                // right, so long texts shorten instead of pushing the Edit icon off the card.
                Column(
                    modifier = Modifier.background(color = appColorWhiteTranslucent90)
                        .weight(1f),
                    verticalArrangement = Arrangement.spacedBy(0.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each of the three info rows uses the same layout: a 14dp icon with an 8dp
                    // gap, then single-line text weighted to fill the row and ending in an
                    // ellipsis when too long.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                        modifier = Modifier.padding(start = 0.dp, end = 0.dp),
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ppn_map_pin),
                            contentDescription = "icon image",
                            contentScale = ContentScale.Fit,
                            modifier = Modifier.padding(end = 8.dp).size(14.dp)
                        )
                        Text(
                            text = locationName,
                            modifier = Modifier.weight(1f),
                            color = appColorBlack,
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.body1,
                        )
                    }
                    // This row shows the date range text read above.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                        modifier = Modifier.padding(start = 0.dp, end = 0.dp),
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ppn_calendar),
                            contentDescription = "icon image",
                            contentScale = ContentScale.Fit,
                            modifier = Modifier.padding(end = 8.dp).size(14.dp)
                        )
                        Text(
                            text = dateRangeText,
                            color = appColorBlack,
                            modifier = Modifier.weight(1f),
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.body1,
                        )
                    }
                    // This row shows the guest and room text built above.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                        modifier = Modifier.padding(start = 0.dp, end = 0.dp),
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ppn_bed),
                            contentDescription = "icon image",
                            contentScale = ContentScale.Fit,
                            modifier = Modifier.padding(end = 8.dp).size(14.dp)
                        )
                        Text(
                            text = guestAndRoomText,
                            color = appColorBlack,
                            modifier = Modifier.weight(1f),
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.body1,
                        )
                    }
                }
                // The column is fixed at 30 by 80dp. Its weights of 3 and 2 split that height
                // between the edit icon and the label, about 48dp and 32dp.
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier.size(30.dp, 80.dp),
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_edit_24),
                        contentDescription = "icon image",
                        contentScale = ContentScale.Fit,
                        modifier = Modifier.size(30.dp, 30.dp).weight(3f)
                    )
                    // This label is the same on every screen state. Tapping it counts as tapping
                    // the card, because the click handler belongs to the enclosing Card.
                    Text(
                        text = "Edit",
                        color = appColorBlack,
                        modifier = Modifier.weight(2f),
                        style = MaterialTheme.typography.h5,
                    )
                }
            }
        }
        // Filter and map/list toggle only appear once there are hotels to show
        if (hotelsOriginal?.isNotEmpty() == true) {
            // Filter does nothing here except call the caller's callback, and filtering is handled
            // elsewhere.
            PPNIconButton(
                text = "Filter",
                textColor = appColorBlack,
                imageDrawable = R.drawable.ppn_icon_filter,
                backgroundColor = appColorWhiteTranslucent90,
                onClick = onFilterButtonClick,
                modifier = Modifier.size(44.dp, 30.dp)
                    .border(width = 0.5.dp, color = appColorGrayBorder)
            )
            // The label and icon name the view a tap switches to. Only an explicit false shows
            // "Map" with the map icon. Both true and a not-yet-observed null show "List" with the
            // list icon.
            PPNIconButton(
                text = if (showMapView == false) "Map" else "List",
                textColor = appColorBlack,
                imageDrawable = if (showMapView == false) R.drawable.ppn_icon_map else R.drawable.ppn_icon_list,
                backgroundColor = appColorWhiteTranslucent90,
                onClick = onMapButtonClick,
                modifier = Modifier.size(44.dp, 30.dp)
                    .border(width = 0.5.dp, color = appColorGrayBorder)
            )
        }
    }
}
