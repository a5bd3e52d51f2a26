/*
 * Renders a hotel search form above a list of saved searches, holding no state of its own. Every
 * value shown comes from the parameters, and user actions go back to the caller only through the
 * callbacks. The caller has to pass new values back in before the screen changes. The room and
 * guest steppers work out the next count themselves and pass it to their callbacks. The
 * saved-search section shows one of three states: loading, empty, or a list.
 */
package com.obtenor.mpx.app.view.compose.ppn

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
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
import com.obtenor.mpx.app.view.compose.modules.IconTextRow
import com.obtenor.mpx.app.view.compose.modules.IconTextStepperRow
import com.obtenor.mpx.app.view.compose.ppn.screens.main.searchhotels.PPNSearchHistoryCell

/**
 * Stateless composable: the destination, dates, counts, submit flag and history all come from the
 * caller. Tapping a row or stepper only calls the matching lambda.
 */
@Composable
fun PPNSearchForHotelsView(
    checkInDate: String,
    checkOutDate: String,
    numberOfRooms: Int,
    numberOfGuests: Int,
    location: PPNATLLocation? = null,
    canSubmitSearch: Boolean,
    onClickDateRange: () -> Unit,
    onClickDestination: () -> Unit,
    onChangeNumberOfRooms: (Int) -> Unit,
    onChangeNumberOfGuests: (Int) -> Unit,
    onSearchHotelsClick: () -> Unit,
    searchHistory: List<HotelSearchHistory>,
    onClickSearchHistoryItem: (HotelSearchHistory) -> Unit,
    isLoadingSearchHistory: Boolean
){

    Column (modifier = Modifier
        .fillMaxSize()
        .padding(8.dp)
        .background(color = appColorWhite)
        .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start){
        // Recomputed on every recomposition from the two raw date strings. The calendar row shows
        // this text instead of the raw dates.
        val ppnDateRange = ppnGetDescriptiveDateRange(checkInDate, checkOutDate)
        // Shared by all four input rows so that they line up at the same height.
        val textFieldHeight = 44.dp

        Card(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
            shape = RoundedCornerShape(corner = CornerSize(10.dp)),
            backgroundColor = appColorWhite,
            elevation = 10.dp
        ){
            Column(modifier = Modifier
                .clickable { }
                .padding(10.dp)
                .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally){

                // Shows the literal placeholder "Destination" until the caller passes a location
                // with a name.
                val name = location?.name ?: "Destination"
                IconTextRow(iconDrawable = R.drawable.ppn_map_pin,
                    name,
                    backgroundColor = appColorGrayLightVeryLight,
                    onClick = onClickDestination,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(textFieldHeight)
                )


                // Tapping this row only calls onClickDateRange. New dates appear only once the
                // caller passes different checkInDate and checkOutDate values.
                IconTextRow(iconDrawable = R.drawable.ppn_calendar,
                    text = ppnDateRange,
                    backgroundColor = appColorGrayLightVeryLight,
                    onClick = onClickDateRange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(textFieldHeight)
                )

                // Stepper callbacks: increment first, then decrement
                IconTextStepperRow(
                    iconDrawable = R.drawable.ppn_bed,
                    text = "${numberOfRooms} room${if (numberOfRooms > 1) "s" else ""}",
                    backgroundColor = appColorGrayLightVeryLight,
                    {
                        // Caps rooms at 11: at 10 a tap sends 11, and at 11 the tap does nothing,
                        // so the callback is never asked for 12.
                        if (numberOfRooms < 11) {
                            onChangeNumberOfRooms(numberOfRooms + 1)
                        }
                    },
                    {
                        // Floors rooms at 1: at 2 a tap sends 1, and at 1 the decrement is
                        // ignored. The label reads "1 room" for one and "2 rooms" for two.
                        if (numberOfRooms > 1) {
                            onChangeNumberOfRooms(numberOfRooms - 1)
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(textFieldHeight)
                )

                // Guests follow the same 1 to 11 range as rooms. The plural test is written the
                // other way round (<= 1 gives no "s"), so a count of 0 reads "0 guest" here, while
                // rooms would read "0 room".
                IconTextStepperRow(
                    iconDrawable = R.drawable.ppn_guests,
                    text = "${numberOfGuests} guest${if (numberOfGuests <= 1) "" else "s"}",
                    backgroundColor = appColorGrayLightVeryLight,
                    {
                        // An increment at 11 guests is dropped, so onChangeNumberOfGuests only
                        // ever receives values up to 11.
                        if (numberOfGuests < 11) {
                            onChangeNumberOfGuests(numberOfGuests + 1)
                        }
                    },
                    {
                        // A decrement at 1 guest is dropped, so the stepper itself never sends a
                        // value below 1.
                        if (numberOfGuests > 1) {
                            onChangeNumberOfGuests(numberOfGuests - 1)
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(textFieldHeight)
                )
                // The caller decides whether a search can be submitted through canSubmitSearch.
                // When it is false, the button uses appColorGrayLight as its background and
                // ignores taps.
                Button(
                    onClick = { onSearchHotelsClick() },
                    modifier = Modifier
                        .fillMaxWidth(),
                    enabled = canSubmitSearch,
                    shape = RoundedCornerShape(size = 8.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = appColorBlue,
                        contentColor = appColorWhite,
                        disabledBackgroundColor = appColorGrayLight,
                        disabledContentColor = appColorWhite
                    ),
                    contentPadding = PaddingValues(
                        start = 24.dp,
                        end = 24.dp,
                        top = 16.dp,
                        bottom = 16.dp
                    ),
                ) {
                    // A full-width centered Row keeps the label centered across the whole
                    // stretched button.
                    Row (modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically)
                    {
                        Text("Search Hotels")
                    }
                }
            }
        }
        // This header is drawn in every state, whether the history is loading, empty or filled.
        Text(text = stringResource(id = R.string.ppn_your_saved_searches),
            modifier = Modifier.padding(start = 8.dp, top = 16.dp),
            style = MaterialTheme.typography.subtitle1)
        // The loading flag is checked before the list, so a spinner replaces any history passed in
        // while loading is true.
        if (isLoadingSearchHistory) {
            Spinner(modifier = Modifier.weight(1f))
        } else {
            // Once loading has finished, an empty list shows a message in place of the card.
            if(searchHistory.isEmpty()){
                Text(text = getStr(res = R.string.ppn_no_previous_search), modifier =  Modifier.padding(8.dp),
                    style = MaterialTheme.typography.body1)
            } else {
                // Inside the outer Column, weight(1f) gives the history card the vertical space
                // left after the form and header.
                Card(modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(8.dp),
                    shape = RoundedCornerShape(corner = CornerSize(10.dp)),
                    elevation = 10.dp
                ){
                    LazyColumn(
                        modifier = Modifier.weight(1f)
                    ) {

                        // Each history entry is followed by a Divider, including the last one.
                        items(searchHistory){
                            // The click handler is passed to the cell unchanged, so the cell
                            // decides what a tap on an entry reports.
                            PPNSearchHistoryCell(item = it, modifier = Modifier, onClickSearchHistoryItem)
                            Divider()
                        }
                    }
                }
            }
        }
    }
}
