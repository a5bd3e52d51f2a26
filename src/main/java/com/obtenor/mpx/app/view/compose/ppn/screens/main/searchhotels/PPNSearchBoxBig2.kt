/*
 * Renders a taller, vertically stacked search form meant to fill a sheet: an optional drag notch,
 * a heading, destination and date rows, then room and guest steppers beside a Search Hotels
 * button, and finally previous searches as a vertical list. Like the other search box it is
 * stateless. Counts and location come in as parameters, and every change goes back out through
 * callbacks. Its rows are the IconTextRow2 variants, which also receive the view model. The
 * steppers allow 1 to 4 rooms and 1 to 20 guests. The history area shows a spinner while loading,
 * a message when empty, or a scrolling list that takes the remaining height.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.main.searchhotels

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.ppnGetDescriptiveDateRange
import com.obtenor.mpx.app.model.api.priceline.others.HotelSearchHistory
import com.obtenor.mpx.app.model.priceline.PPNATLLocation
import com.obtenor.mpx.app.ui.theme.appColorBlue
import com.obtenor.mpx.app.ui.theme.appColorGrayLight
import com.obtenor.mpx.app.ui.theme.appColorGrayLightVeryLight
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.view.compose.Spinner
import com.obtenor.mpx.app.view.compose.modules.IconTextRow2
import com.obtenor.mpx.app.view.compose.modules.IconTextStepperRow2
import com.obtenor.mpx.app.view.compose.shared.Notch
import com.obtenor.mpx.app.viewmodel.ppn.PPNMainViewModel
import androidx.compose.foundation.layout.RowScope

@Composable
fun PPNSearchBoxBig2(
    checkInDate: String,
    checkOutDate: String,
    numberOfRooms: Int,
    numberOfGuests: Int,
    currentLocation: PPNATLLocation? = null,
    canSubmitSearch: Boolean,
    onClickDateRange: () -> Unit,
    onClickDestination: () -> Unit,
    onChangeNumberOfRooms: (Int) -> Unit,
    onChangeNumberOfGuests: (Int) -> Unit,
    onSearchHotelsClick: () -> Unit,
    onCancelSearchBoxBig: () -> Unit,
    searchHistory: List<HotelSearchHistory>,
    onClickSearchHistoryItem: (HotelSearchHistory) -> Unit,
    isLoadingSearchHistory: Boolean,
    viewModel: PPNMainViewModel,
    showNotch: Boolean = true,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so a height such as the fillMaxHeight passed by
    // PPNSearchBoxBigSheet wraps the full width, top padding and white background added here.
    Column(
        modifier = modifier.then(
            Modifier
                .fillMaxWidth()
                .padding(top = 4.dp)
                .background(appColorWhite)
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Recomputed from the raw check-in and check-out strings on each recomposition. It is used
        // only as the calendar row's text.
        val dateRange = ppnGetDescriptiveDateRange(checkInDate, checkOutDate)

        Card (
            modifier = Modifier.fillMaxWidth(),
            backgroundColor = appColorWhite,
            shape = RoundedCornerShape(CornerSize(10.dp)),
            elevation = 10.dp
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // showNotch defaults to true. The notch is centered in a full-width strip 16dp
                // tall, so hiding it also removes those 16dp above the heading.
                if(showNotch) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(16.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Notch(
                            width = 100,
                            height = 8
                        )
                    }
                }


                // The heading text is fixed here rather than taken from string resources, so it
                // does not follow the strings used for the history captions.
                Text(
                    modifier = Modifier.padding(start = 12.dp),
                    text = "Search Last-Minute Hotel Deals",
                    style = MaterialTheme.typography.h4
                )

                Column(
                    modifier = Modifier
                        .padding(8.dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {

                    // Falls back to the literal Destination when currentLocation is null.
                    val destinationName = currentLocation?.name ?: "Destination"

                    // Both navigation rows only report the tap; picking a destination or dates
                    // happens in the caller.
                    IconTextRow2(
                        viewModel = viewModel,
                        iconDrawable = R.drawable.ppn_map_pin,
                        text = destinationName,
                        backgroundColor = appColorGrayLightVeryLight,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(44.dp),
                        onClick = onClickDestination
                    )

                    IconTextRow2(
                        viewModel = viewModel,
                        iconDrawable = R.drawable.ppn_calendar,
                        text = dateRange,
                        backgroundColor = appColorGrayLightVeryLight,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(44.dp),
                        onClick = onClickDateRange
                    )

                    // The steppers column and the button share the width 6:4 after the 8dp gap.
                    // For example, a 308dp row leaves 300dp, giving 180dp to the steppers and
                    // 120dp to the button.
                    Row (
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        Column(
                            modifier = Modifier
                                .weight(6f),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            horizontalAlignment = Alignment.Start
                        ) {

                            // The rooms stepper sends count + 1 only below 4 and count - 1 only
                            // above 1, so taps never produce a value outside 1..4. A larger value
                            // passed in is not clamped: at 6, increment does nothing and decrement
                            // sends 5. The label adds "s" only for counts above 1, for example "1
                            // room" and "2 rooms".
                            IconTextStepperRow2(
                                viewModel = viewModel,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(44.dp),
                                iconDrawable = R.drawable.ppn_bed,
                                text = "$numberOfRooms room${if(numberOfRooms > 1) "s" else ""}",
                                backgroundColor = appColorGrayLightVeryLight,
                                onIncrement = {
                                    if(numberOfRooms < 4) {
                                        onChangeNumberOfRooms(numberOfRooms + 1)
                                    }
                                },
                                onDecrement = {
                                    if(numberOfRooms > 1) {
                                        onChangeNumberOfRooms(numberOfRooms - 1)
                                    }
                                }
                            )

                            // The guests stepper uses the same rule with bounds 1..20. The room
                            // and guest limits are independent: no check relates the number of
                            // guests to the number of rooms.
                            IconTextStepperRow2(
                                viewModel = viewModel,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(44.dp),
                                iconDrawable = R.drawable.ppn_guests,
                                text = "$numberOfGuests guest${if(numberOfGuests > 1) "s" else ""}",
                                backgroundColor = appColorGrayLightVeryLight,
                                onIncrement = {
                                    if(numberOfGuests < 20) {
                                        onChangeNumberOfGuests(numberOfGuests + 1)
                                    }
                                },
                                onDecrement = {
                                    if(numberOfGuests > 1) {
                                        onChangeNumberOfGuests(numberOfGuests - 1)
                                    }
                                }
                            )

                        }

                        // With weight 4f this button takes the smaller share of the row. While
                        // canSubmitSearch is false, taps are ignored and the button shows the gray
                        // disabled background.
                        Button(
                            modifier = Modifier.weight(4f),
                            onClick = onSearchHotelsClick,
                            enabled = canSubmitSearch,
                            contentPadding = PaddingValues(
                                start = 24.dp,
                                top = 16.dp,
                                end = 24.dp,
                                bottom = 16.dp
                            ),
                            shape = RoundedCornerShape(8.dp),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = appColorBlue,
                                contentColor = appColorWhite,
                                disabledBackgroundColor = appColorGrayLight,
                                disabledContentColor = appColorWhite
                            )
                        ) {
                            // As plain Text inside a Material Button, the label takes the button's
                            // white content color and the theme's button text style.
                            Text(text = "Search Hotels")
                        }
                    }

                }

                // Loading takes precedence over any history already present. The spinner's weight
                // gives it the height left in the card's column below the form.
                if (isLoadingSearchHistory) {
                    Spinner(modifier = Modifier.weight(1f))
                }
                else {
                    // Only reached once loading is over, so the empty message never flashes while
                    // history is still loading.
                    if (searchHistory.isEmpty ()) {
                        Text(
                            modifier = Modifier.padding(8.dp),
                            text = getStr(R.string.ppn_no_previous_search),
                            style = MaterialTheme.typography.body1
                        )
                    }
                    else {
                        Text(
                            modifier = Modifier.padding(start = 8.dp),
                            text = stringResource(R.string.ppn_your_saved_searches),
                            style = MaterialTheme.typography.subtitle1
                        )

                        // The weight gives the list whatever height remains after the notch,
                        // heading, form and caption, and the list scrolls within that space.
                        LazyColumn(
                            modifier = Modifier
                                .weight(1f)
                        ) {
                            // Uses the list overload with no key, so cells are tracked by
                            // position. A Divider follows every cell, the last one included.
                            items(searchHistory) { item ->
                                PPNSearchHistoryCell2(
                                    item = item,
                                    modifier = Modifier,
                                    onClickSearchHistoryItem = onClickSearchHistoryItem
                                )
                                Divider()
                            }
                        }
                    }
                }


                

            }
        }





        
    }

}

private var searchButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        "Search",
        style = MaterialTheme.typography.button
    )
}
