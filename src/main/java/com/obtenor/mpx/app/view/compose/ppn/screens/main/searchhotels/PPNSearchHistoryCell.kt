/*
 * Renders one tappable row for a saved hotel search. The stored latitude and longitude are
 * resolved to a region, which chooses both the city or airport icon and the "in" or "near"
 * wording. The stored check-in and check-out strings become a readable date range with a night
 * count, followed by a line of room and guest counts. The composable keeps no state, and a tap
 * hands the same item back through the callback.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.main.searchhotels

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.extension.checkOutDate
import com.obtenor.mpx.app.extension.checkInDate
import com.obtenor.mpx.app.extension.isCity
import com.obtenor.mpx.app.extension.latitude
import com.obtenor.mpx.app.extension.longitude
import com.obtenor.mpx.app.extension.numberOfGuests
import com.obtenor.mpx.app.extension.numberOfRooms
import com.obtenor.mpx.app.extension.ppnDateToDescriptiveDate
import com.obtenor.mpx.app.helper.getPPNLocationFromLatLng
import com.obtenor.mpx.app.helper.ppnDaysInBetween
import com.obtenor.mpx.app.model.api.priceline.others.HotelSearchHistory
import com.obtenor.mpx.app.ui.theme.appColorBlack
import com.obtenor.mpx.app.ui.theme.appColorGray
import com.obtenor.mpx.app.ui.theme.appColorWhite

@Composable
fun PPNSearchHistoryCell(
    item: HotelSearchHistory,
    modifier: Modifier = Modifier,
    onClickSearchHistoryItem: ((HotelSearchHistory) -> Unit) ) {
    // The lookup result is nullable. A null region hides the location line and falls back to the
    // airport icon.
    val ppnRegion = getPPNLocationFromLatLng(item.latitude(),item.longitude())
    val name = ppnRegion?.name
    @DrawableRes
    val cellImage:Int = if (ppnRegion != null && ppnRegion.isCity()) R.drawable.searchlist_city else R.drawable.searchlist_airport
    val checkInDate:String = item.checkInDate()
    val checkOutDate:String = item.checkOutDate()
    val descriptiveDateCheckIn = checkInDate.ppnDateToDescriptiveDate()
    val descriptiveDateCheckOut = checkOutDate.ppnDateToDescriptiveDate()
    // Nights are counted from the raw stored date strings, not from the descriptive forms built
    // above.
    val ppnTripNights = ppnDaysInBetween(checkInDate, checkOutDate)
    val roomCount = item.numberOfRooms()
    val guestCount = item.numberOfGuests()
    // Because clickable comes after padding, the 12 dp side insets lie outside the tappable area.
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 12.dp, end = 12.dp).clickable(
            onClick = {
                onClickSearchHistoryItem.invoke(item)
            }),
        verticalAlignment = Alignment.CenterVertically,
    ) { Image(
        modifier = Modifier
            .size(25.dp)
            .align(Alignment.CenterVertically)
            .padding(end = 5.dp),
        painter = painterResource(cellImage),
        contentDescription = "icon image",
        contentScale = ContentScale.Fit
    )
        // weight(1f) lets the text column take all the width the 25 dp icon leaves. Since
        // background follows padding, the white fill is drawn inside the 12 dp inset.
        Column(
            modifier =
            Modifier
                .padding(12.dp)
                .background(appColorWhite)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            // The whole "Hotels in/near" line is skipped when the region or its name is null.
            name?.let { itLoc ->
                Text(
                    text = buildAnnotatedString {
                        withStyle(style = SpanStyle(color = appColorBlack, fontSize = 14.sp, fontWeight = FontWeight.Normal)) {
                            // This uses the same city test as the icon, so the wording matches it:
                            // a city gives "Hotels in X", and anything else gives "Hotels near X".
                            val nearIn = if (ppnRegion != null && ppnRegion.isCity())"in" else "near"
                            append("Hotels $nearIn ")
                        }
                        withStyle(style = SpanStyle(color = appColorGray, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)) { append(itLoc) }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Start
                )
            }
            // The plural "s" is added only when the count is above 1, so 3 nights reads "(3
            // nights)" and 1 reads "(1 night)".
            Text(text = "$descriptiveDateCheckIn - $descriptiveDateCheckOut (${ppnTripNights} night${if (ppnTripNights>1)"s" else ""})",modifier = Modifier.fillMaxWidth(), style = MaterialTheme.typography.body1)
            // The same plural rule applies here, so 2 rooms and 1 guest read "2 rooms, 1 guest".
            Text(text = "${roomCount.toString()} room${if (roomCount > 1)"s" else ""}, ${guestCount} guest${if (guestCount > 1)"s" else ""}",modifier = Modifier.fillMaxWidth(), style = MaterialTheme.typography.body1)
        }
    }
}
