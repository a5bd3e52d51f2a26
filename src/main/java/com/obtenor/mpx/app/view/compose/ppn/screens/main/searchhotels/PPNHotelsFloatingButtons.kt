/*
 * Renders the bar shown above the hotel search results. It has a tappable card that summarises the
 * current search: location, date range, and guests and rooms. The Filter button and the Map/List
 * toggle follow it only when the observed hotel list is non-empty. Values come from
 * PPNMainViewModel LiveData through observeAsState, so the row recomposes whenever the view model
 * posts new values. Taps go straight to the caller's lambdas, and the composable changes no state
 * itself.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.main.searchhotels

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import com.obtenor.mpx.app.ui.theme.appColorPPNBlueDarkTranslucent
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNIconButton
import com.obtenor.mpx.app.viewmodel.ppn.PPNMainViewModel

@Composable
fun PPNHotelsFloatingButtons(
    viewModel: PPNMainViewModel,
    onShowSearchBoxClick: () -> Unit,
    onFilterButtonClick: () -> Unit,
    onMapButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // observeAsState gives null until its LiveData holds a value, so each of these four can be
    // null on first composition.
    val location by viewModel.location.observeAsState()
    val numberOfRooms by viewModel.numberOfRooms.observeAsState()
    val numberOfGuests by viewModel.numberOfGuests.observeAsState()
    val showMapView by viewModel.showMapView.observeAsState()

    // Falls back to an empty string when no location is set, so the first text row renders blank.
    val locationName = location?.name ?: ""
    // Read by a direct call during composition, unlike the observed values above.
    val dateRange = viewModel.getDescriptiveDateRange2()
    // The plural "s" is added only when a count is above 1, so 2 guests and 1 room give "2 guests,
    // 1 room". The ?:0 fallback applies only to that plural check, not to the printed number.
    val guestsRooms = "${numberOfGuests} guest${if ((numberOfGuests?:0)>1) "s" else ""}, $numberOfRooms room${if ((numberOfRooms?:0)>1) "s" else ""}"

    // Only whether this list is null or empty is used here, to decide if the Filter and Map
    // buttons appear.
    val hotels by viewModel.hotelsOriginal.observeAsState()

    // IntrinsicSize.Min sizes the row to its tallest child, which here is 80dp since the card and
    // both buttons are fixed at that height.
    Row (
        modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp)
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ){
        // weight(1f) gives the card the width left after the two 44dp buttons and the 8dp gaps.
        // When the buttons are hidden, it spans the whole padded row.
        Card(
            Modifier
                .clickable(onClick={onShowSearchBoxClick()})
                .height(80.dp)
                .weight(1f),
            shape= RoundedCornerShape(8.dp),
            elevation = 10.dp
        ) {

            // Each of the three rows below uses the same layout: a 14dp icon with 8dp trailing
            // padding, then single-line text.
            Column(
                Modifier
                    .background(appColorPPNBlueDarkTranslucent)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(0.dp),
                horizontalAlignment = Alignment.Start
            ) {

                Row(Modifier.padding(start=8.dp, end=8.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(id = R.drawable.ppn_map_pin),
                        contentDescription = "icon image",
                        contentScale = ContentScale.Fit,
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .size(14.dp)
                    )
                    // weight(1f) lets the text fill the rest of the row, so a long location name
                    // is cut with an ellipsis instead of overflowing the card.
                    Text(
                        text = locationName,
                        color = appColorWhite,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        textAlign = TextAlign.Start,
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.body1
                    )
                }

                Row(Modifier.padding(start=8.dp, end=8.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(id = R.drawable.ppn_calendar),
                        contentDescription = "icon image",
                        contentScale = ContentScale.Fit,
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .size(14.dp)
                    )
                    // The date text follows the same single-line ellipsis rule as the location.
                    Text(
                        text = dateRange,
                        color = appColorWhite,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        textAlign = TextAlign.Start,
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.body1
                    )
                }

                Row(Modifier.padding(start=8.dp, end=8.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(id = R.drawable.ppn_bed),
                        contentDescription = "icon image",
                        contentScale = ContentScale.Fit,
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .size(14.dp)
                    )
                    // The guests/rooms string is built above and shown as-is.
                    Text(
                        text = guestsRooms,
                        color = appColorWhite,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        textAlign = TextAlign.Start,
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.body1
                    )
                }
            }
        }

        // Both buttons are left out entirely while the observed list is null or empty, and the
        // card then takes their space.
        if (hotels != null && hotels!!.isNotEmpty()){
            PPNIconButton (
                "Filter",
                appColorWhite,
                R.drawable.ic_filter,
                appColorPPNBlueDarkTranslucent,
                onFilterButtonClick,
                modifier = Modifier.size(44.dp, 80.dp)
            )

            // showMapView == false matches only an explicit false. While it is false the button
            // reads "Map" with the map icon; when it is true, or still null before the LiveData
            // emits, it reads "List" with the list icon.
            PPNIconButton (
                if (showMapView == false) "Map" else "List",
                appColorWhite,
                if (showMapView == false) R.drawable.map_icon else R.drawable.list_icon,
                appColorPPNBlueDarkTranslucent,
                onMapButtonClick,
                modifier = Modifier.size(44.dp, 80.dp)
            )
        }
    }

}
