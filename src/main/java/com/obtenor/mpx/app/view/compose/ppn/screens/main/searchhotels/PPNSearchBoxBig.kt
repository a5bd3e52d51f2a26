/*
 * Renders a search form for hotels: destination and date rows, room and guest steppers, Search and
 * Cancel buttons, and previous searches in a horizontal strip. It holds no state of its own. Every
 * value arrives as a parameter and every change leaves through a callback, so a tap has a visible
 * effect only once the caller recomposes with new values. The steppers compute the next count and
 * keep it within 1 to 11 before calling out. Below the form, one of three states is shown in
 * priority order: a spinner while history loads, a message when history is empty, or a LazyRow of
 * PPNSearchHistoryCell2 cells.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.main.searchhotels

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.helper.ppnGetDescriptiveDateRange
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.priceline.others.HotelSearchHistory
import com.obtenor.mpx.app.model.priceline.PPNATLLocation
import com.obtenor.mpx.app.ui.theme.appColorBlue
import com.obtenor.mpx.app.ui.theme.appColorGrayLight
import com.obtenor.mpx.app.ui.theme.appColorGrayLightVeryLight
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.view.compose.Spinner
import com.obtenor.mpx.app.view.compose.modules.IconTextRow
import com.obtenor.mpx.app.view.compose.modules.IconTextStepperRow
import androidx.compose.foundation.layout.RowScope

@Composable
fun PPNSearchBoxBig(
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
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first in the chain, so its size or padding applies outside the
    // full width, the 4dp top padding and the white background added here.
    Column(
        modifier = modifier.then(
            Modifier
                .fillMaxWidth()
                .padding(top = 4.dp)
                .background(appColorWhite)
        )
    ) {
        // Derived on each recomposition from the two raw date strings and used only as the
        // calendar row's text.
        val dateRange = ppnGetDescriptiveDateRange(checkInDate, checkOutDate)
        // The four input rows share this height so that they line up as one column of equal
        // fields.
        val textFieldHeight = 44.dp

        Card(

            modifier = Modifier
                .fillMaxWidth(),
            shape = RoundedCornerShape(CornerSize(10.dp)),
            backgroundColor = appColorWhite,
            elevation = 10.dp
        ) {

            Column(
                Modifier.fillMaxWidth(),
                Arrangement.Top,
                Alignment.Start,
            ) {

                Column(
                    modifier = Modifier
                        .padding(all = 8.dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Shows the literal Destination when currentLocation is null. A tap only
                    // reports the click; choosing a place is left to the caller.
                    IconTextRow(
                        iconDrawable = R.drawable.ppn_map_pin,
                        text = currentLocation?.name ?: "Destination",
                        backgroundColor = appColorGrayLightVeryLight,
                        leadingSpacerWidth = 12,
                        onClick = onClickDestination,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(textFieldHeight)
                    )
                    IconTextRow(
                        iconDrawable = R.drawable.ppn_calendar,
                        text = dateRange,
                        backgroundColor = appColorGrayLightVeryLight,
                        leadingSpacerWidth = 12,
                        onClick = onClickDateRange,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(textFieldHeight)
                    )
                    // The suffix is added only above 1: a count of 1 gives "1 room" and 3 gives "3
                    // rooms". Zero or a negative count would also read as singular.
                    val numRoomsDesc = "$numberOfRooms room" + if (numberOfRooms > 1) "s" else ""
                    // Increment sends count + 1 only while the count is below 11, and decrement
                    // sends count - 1 only while it is above 1, so the steppers themselves never
                    // send a value outside 1..11. A value passed in from outside that range is not
                    // clamped: at 15, increment does nothing and decrement sends 14. Because the
                    // lambdas read the parameter, repeated taps before the caller recomposes send
                    // the same number each time.
                    IconTextStepperRow(
                        iconDrawable = R.drawable.ppn_bed,
                        text = numRoomsDesc,
                        backgroundColor = appColorGrayLightVeryLight,
                        onIncrement = {
                            if (numberOfRooms < 11)
                                onChangeNumberOfRooms(numberOfRooms + 1)
                        },
                        onDecrement = {
                            if (numberOfRooms > 1)
                                onChangeNumberOfRooms(numberOfRooms - 1)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(textFieldHeight)
                    )
                    // Same pluralization and the same 1..11 stepper bounds as the rooms row,
                    // applied to the guest count.
                    val numGuestsDesc = "$numberOfGuests guest" + if (numberOfGuests > 1) "s" else ""
                    IconTextStepperRow(
                        iconDrawable = R.drawable.ppn_guests,
                        text = numGuestsDesc,
                        backgroundColor = appColorGrayLightVeryLight,
                        onIncrement = {
                            if (numberOfGuests < 11)
                                onChangeNumberOfGuests(numberOfGuests + 1)
                        },
                        onDecrement = {
                            if (numberOfGuests > 1)
                                onChangeNumberOfGuests(numberOfGuests - 1)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(textFieldHeight)
                    )

                    // Both buttons carry weight 1f, so they split the row's width equally after
                    // the 8dp gap between them.
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // While canSubmitSearch is false, taps are ignored and the button switches
                        // to the gray disabled colors with white text.
                        Button(
                            onClick = onSearchHotelsClick,
                            modifier = Modifier.weight(1f),
                            enabled = canSubmitSearch,
                            shape = RoundedCornerShape(8.dp),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = appColorBlue,
                                contentColor = appColorWhite,
                                disabledBackgroundColor = appColorGrayLight,
                                disabledContentColor = appColorWhite
                            ),
                            contentPadding = PaddingValues(
                                start = 24.dp,
                                top = 16.dp,
                                end = 24.dp,
                                bottom = 16.dp
                            )
                        ) {
                            // Resolves to the private lambda at the bottom of this file, because
                            // private top-level declarations are visible only within their own
                            // file.
                            searchButtonContent()
                        }
                        Button(
                            onClick = onCancelSearchBoxBig,
                            modifier = Modifier.weight(1f),
                            shape = RoundedCornerShape(8.dp),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = appColorGrayLight,
                                contentColor = appColorWhite,
                                disabledBackgroundColor = appColorGrayLight,
                                disabledContentColor = appColorWhite
                            ),
                            contentPadding = PaddingValues(
                                start = 24.dp,
                                top = 16.dp,
                                end = 24.dp,
                                bottom = 16.dp
                            ),

                            ) {
                            // Cancel has no enabled flag, so it is always tappable.
                            cancelButtonContent()
                        }
                    }

                }

                // Loading takes precedence: the spinner replaces the history even when
                // searchHistory already has entries. The weight lets it take the height left in
                // the card's column.
                if (isLoadingSearchHistory)
                    Spinner(modifier = Modifier.weight(1f))
                else if (searchHistory.isEmpty()) {
                    Text(
                        text = getStr(R.string.ppn_no_previous_search),
                        modifier = Modifier.padding(8.dp),
                        style = MaterialTheme.typography.body1,
                    )
                } else {

                    // A caption shown only when there is at least one saved search, placed above
                    // the horizontal strip.
                    Text(
                        text = stringResource(R.string.ppn_your_saved_searches),
                        modifier = Modifier.padding(start = 8.dp),
                        style = MaterialTheme.typography.subtitle1,
                    )
                    LazyRow(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Cells are addressed by index with no key. On a 360dp-wide screen each
                        // cell below is 360 - 100 = 260dp wide, whatever the card's own width.
                        items(searchHistory.size) { index ->
                            val item = searchHistory[index]
                            // Each cell is the screen width minus 100dp, so the next cell peeks in
                            PPNSearchHistoryCell2(
                                item = item,
                                modifier = Modifier.width((LocalConfiguration.current.screenWidthDp - 100).dp),
                                onClickSearchHistoryItem = onClickSearchHistoryItem
                            )
                        }
                    }
                }

            }

        }
    }
}

/**
 * Slot content for the Search button, drawn inside the button's RowScope with the theme's button
 * text style.
 */
private var searchButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        "Search",
        style = MaterialTheme.typography.button
    )
}

/**
 * Slot content for the Cancel button, styled the same way as the Search label.
 */
private var cancelButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        "Cancel",
        style = MaterialTheme.typography.button
    )
}
