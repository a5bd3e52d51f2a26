/*
 * Renders one saved hotel search as a clickable card. The item's coordinates are looked up as a
 * location, its check-in and check-out dates are formatted and counted, and its room and guest
 * counts are read. These are laid out as an icon beside up to three lines of text. The one
 * location lookup decides the icon, the "in"/"near" wording and whether the heading line appears
 * at all. Tapping the card hands the same item back through the callback.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.main.searchhotels

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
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
import com.obtenor.mpx.app.helper.ppnDaysInBetween
import com.obtenor.mpx.app.helper.getPPNLocationFromLatLng
import com.obtenor.mpx.app.model.api.priceline.others.HotelSearchHistory
import com.obtenor.mpx.app.ui.theme.appColorBlack
import com.obtenor.mpx.app.ui.theme.appColorGray
import com.obtenor.mpx.app.ui.theme.appColorWhite

@Composable
fun PPNSearchHistoryCell2(
    item: HotelSearchHistory,
    modifier: Modifier = Modifier,
     onClickSearchHistoryItem: (historyItem: HotelSearchHistory) -> Unit) {

    // The lookup result may be null, so every later use goes through a safe call.
    val curLocation = getPPNLocationFromLatLng(
        latitude = item.latitude(),
        longitude = item.longitude()
    )

    // This is null when the lookup failed or the location has no name. In that case the "Hotels
    // in/near" heading at the top of the column is skipped entirely.
    val location =  curLocation?.name
    val checkInDate = item.checkInDate()
    val checkOutDate = item.checkOutDate()
    val checkInDateDescriptive = checkInDate.ppnDateToDescriptiveDate()
    val checkOutDateDescriptive = checkOutDate.ppnDateToDescriptiveDate()

    // The night count drives both the number shown and the plural suffix. For example, 1 gives "1
    // night", 3 gives "3 nights", and 0 or a negative span falls to the singular form.
    val numberOfDaySpan = ppnDaysInBetween(checkInDate, checkOutDate)
    val numberOfRooms = item.numberOfRooms()
    val numberOfGuests = item.numberOfGuests()

    // The card builds its own Modifier rather than using the caller's. Because clickable comes
    // before padding, the 8dp padding sits inside the tappable area.
    Card(
        modifier = Modifier
            .clickable {

                onClickSearchHistoryItem.invoke(item)

            }
            .padding(8.dp),


        shape = RoundedCornerShape(10.dp),
        elevation = 10.dp
    ) {

        // The caller's modifier is applied here, so it shapes the content row inside the card, not
        // the card or its click target.
        Row(
            modifier = modifier
                .padding(start = 12.dp, end = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The city drawable is used only when isCity() is exactly true. A non-city location or
            // a failed lookup (null) both show the airport drawable.
            Image(

                painter = painterResource(id = if (curLocation?.isCity() == true) R.drawable.searchlist_city else R.drawable.searchlist_airport),
                contentDescription = "icon image",
                modifier = Modifier
                    .size(25.dp)
                    .align(Alignment.CenterVertically)
                    .padding(end = 5.dp),
                contentScale = ContentScale.Fit,
            )

            // weight(1f) lets the text column fill whatever width is left after the 25dp icon and
            // the row padding.
            Column(
                modifier = Modifier
                    .padding(12.dp)
                    .background(appColorWhite)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                location?.let {
                    Text(
                        text = buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    color = appColorBlack,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal
                                )
                            ) {
                                // The trailing space separates this normal-weight prefix from the
                                // gray semibold name appended next. A city yields "Hotels in ",
                                // anything else yields "Hotels near ".
                                append("Hotels " + (if (curLocation?.isCity() == true) "in" else "near") + " ")
                            }
                            withStyle(
                                style = SpanStyle(
                                    color = appColorGray,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.SemiBold
                                )
                            ) {
                                append(location)
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Start

                    )
                }
                // For example, two formatted dates and a span of 2 give "<check-in> - <check-out>
                // (2 nights)".
                Text(
                    text = "$checkInDateDescriptive - $checkOutDateDescriptive ($numberOfDaySpan night${if (numberOfDaySpan > 1) "s" else ""})",
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.body1
                )

                // Rooms and guests are pluralised independently. For example, 1 room and 2 guests
                // give "1 room, 2 guests".
                Text(
                    text = "$numberOfRooms room${if (numberOfRooms > 1) "s" else ""}, $numberOfGuests guest${if (numberOfGuests > 1) "s" else ""}",
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.body1
                )



            }


        }

    }

}
