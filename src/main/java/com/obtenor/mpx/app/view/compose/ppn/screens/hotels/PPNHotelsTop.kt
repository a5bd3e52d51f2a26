/*
 * Renders the top bar of the hotel results screen: a tappable card that sums up the current search
 * (location, date range, guests and rooms), followed by filter and map/list toggle buttons. Values
 * come from PPNMainViewModel LiveData through observeAsState, so the bar recomposes whenever they
 * emit. Taps are handed back through the three callbacks and change no state here. The two buttons
 * are drawn only when hotelsOriginal holds a non-empty list.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.hotels

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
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
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.PPNIconButton
import com.obtenor.mpx.app.viewmodel.ppn.PPNMainViewModel

@Composable
fun PPNHotelsTop(
    viewModel: PPNMainViewModel,
    onShowSearchBoxClick: () -> Unit,
    onFilterButtonClick: () -> Unit,
    onMapButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // observeAsState is given no initial value, so each of these four values is null until its
    // LiveData first emits, and the code below has to cope with that.
    val location by viewModel.location.observeAsState()
    val numberOfRooms by viewModel.numberOfRooms.observeAsState()
    val numberOfGuests by viewModel.numberOfGuests.observeAsState()
    val showMapView by viewModel.showMapView.observeAsState()

    // Until a location has been emitted, the first row shows an empty line instead of a name.
    val locationName = location?.name ?: ""
    // This is a plain method call, not an observed value, and it runs again on every recomposition
    // of this composable.
    val descriptiveDateRange2 = viewModel.getDescriptiveDateRange2()
    // The null-to-0 fallback applies only to the plural check, so a count of 0 or 1 stays
    // singular. For example, 2 guests and 1 room gives "2 guests, 1 room".
    val guests =
        "$numberOfGuests guest${if ((numberOfGuests ?: 0)>1) "s" else ""}, $numberOfRooms room${if ((numberOfRooms ?: 0)>1) "s" else ""}"

    // Only checked for null and emptiness below; its contents are never shown here.
    val hotelsOriginal by viewModel.hotelsOriginal.observeAsState()

    // Shared by the summary card and both buttons, so all three have the same 80dp height.
    val cardMinHeight = 80.dp
    // IntrinsicSize.Min makes the row only as tall as its children need, which is the fixed 80dp,
    // instead of stretching to the space it is offered.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The clickable applies to the whole card, not to any single line. Weight 1f gives the
        // card all the width left after the fixed 44dp buttons and the 8dp gaps, so the card grows
        // wider when the buttons are hidden.
        Card(
            modifier = Modifier
                .clickable { onShowSearchBoxClick() }
                .height(cardMinHeight)
                .weight(1f),
            shape = RoundedCornerShape(CornerSize(8.dp)),
            elevation = 10.dp,
        ) {
            // The white background is set on the column, not on the Card, so it covers only the
            // column's own bounds.
            Column(
                modifier = Modifier
                    .background(appColorWhite)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(0.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Each summary line is a 14dp icon followed by text weighted to fill the rest of
                // the row. Long values are cut to one ellipsized line rather than wrapping past
                // the card's fixed height.
                Row(
                    modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ppn_map_pin),
                        contentDescription = "icon image",
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .size(14.dp),
                        contentScale = ContentScale.Fit,
                    )

                    Text(
                        text = locationName,
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.body1,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
                // Travel dates line, showing the string built from getDescriptiveDateRange2.
                Row(
                    modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ppn_calendar),
                        contentDescription = "icon image",
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .size(14.dp),
                        contentScale = ContentScale.Fit,
                    )
                    Text(
                        text = descriptiveDateRange2,
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.body1,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
                // Guests and rooms line, showing the pluralised text built above.
                Row(
                    modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ppn_bed),
                        contentDescription = "icon image",
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .size(14.dp),
                        contentScale = ContentScale.Fit,
                    )
                    Text(
                        text = guests,
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.body1,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
        }

        // Filter and map/list buttons are only shown once there are hotel results
        hotelsOriginal?.let {
            // An empty result list hides the buttons in the same way a null one does.
            if (it.isNotEmpty()){
                PPNIconButton(
                    text = "Filter",
                    imageDrawable = R.drawable.ic_filter_blue,
                    onClick = onFilterButtonClick,
                    modifier = Modifier.size(width = 44.dp, cardMinHeight),
                )

                // The explicit comparison with false means a null showMapView is handled like
                // true. Before the LiveData emits, the button therefore reads "List" with the list
                // icon, and it switches to "Map" only once false is observed.
                PPNIconButton(
                    text = if (showMapView == false) "Map" else "List",
                    imageDrawable = if (showMapView == false) R.drawable.map_icon else R.drawable.list_icon,
                    onClick = onMapButtonClick,
                    modifier = Modifier.size(width = 44.dp, cardMinHeight),
                )
            }
        }
    }
}
