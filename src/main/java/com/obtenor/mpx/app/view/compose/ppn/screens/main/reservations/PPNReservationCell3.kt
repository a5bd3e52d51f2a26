/*
 * Renders one reservation as a fixed-height, elevated card with a photo column on the left and a
 * text area on the right. All displayed values are read from the reservation once at the top of
 * the composable, and null fields fall back to empty strings or zero. The left column stacks the
 * hotel photo, the city/state line and, for canceled reservations, a red canceled label. The right
 * area pins the hotel name to the top and the dates, rooms and guests to the bottom. When a click
 * callback is supplied, tapping the row passes this same reservation back to it.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.main.reservations

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.extension.cityState
import com.obtenor.mpx.app.extension.isCanceled
import com.obtenor.mpx.app.extension.numberOfGuests
import com.obtenor.mpx.app.extension.photo
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.helper.ppnGetDescriptiveDateRange2
import com.obtenor.mpx.app.model.api.priceline.others.PPNReservation
import com.obtenor.mpx.app.ui.theme.appColorPPNRed
import com.obtenor.mpx.app.v3.extension.iff
import com.obtenor.mpx.app.view.compose.modules.AsyncImageNullable
import com.obtenor.mpx.app.view.compose.modules.IconResponsiveTextRow
import com.obtenor.mpx.app.view.compose.modules.ResponsiveText

@Composable
fun PPNReservationCell3(
    reservation : PPNReservation,
    onClickReservation: ((res : PPNReservation)->Unit)? = null
) {
    val guests = reservation.numberOfGuests()
    // A missing room count becomes 0 rather than null, so the room line still renders, as "0
    // room".
    val rooms = reservation.numRooms ?: 0
    val isCanceled = reservation.isCanceled()
    val photo = reservation.photo()
    val name = reservation.hotelName ?: ""
    val loc = reservation.cityState()
    // Missing check-in or check-out values are passed as empty strings, so the date helper always
    // receives two non-null strings.
    val dates = ppnGetDescriptiveDateRange2(reservation.checkIn ?: "", reservation.checkOut ?: "")
    val modifier = Modifier
        .fillMaxWidth()
        .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 8.dp)
    Card(
        shape = RoundedCornerShape(CornerSize(10.dp)),
        border = null,
        elevation = 10.dp,
        modifier = modifier
    ) {
        Row(
            modifier = Modifier
                .height(150.dp)
                .fillMaxWidth()
                .iff(onClickReservation != null) {
                    clickable {
                        onClickReservation?.invoke(reservation)
                    }
                }
            ,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weights 3 and 6 split the row's width one third to this column and two thirds to the
            // Box below, before the Box's own 8dp padding.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(3f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The photo takes 100dp of the 150dp row height and is cropped to fill that width.
                AsyncImageNullable(
                    photo,
                    ContentScale.Crop,
                    Modifier
                        .fillMaxWidth()
                        .height(100.dp)
                )
                // Inside a Column, weight gives this inner column the height left after the photo,
                // here about 50dp, and centres the location and canceled text within it.
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(3f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    ResponsiveText(
                        modifier = Modifier.padding(start = 4.dp, end = 4.dp),
                        loc,
                        style = MaterialTheme.typography.h5,
                        textStyle = TextStyle(fontSize = 12.sp)
                    )
                    // The canceled label is composed only for canceled reservations; otherwise the
                    // location line is centred alone.
                    if(isCanceled){
                        ResponsiveText(
                            modifier = Modifier.padding(start = 4.dp, end = 4.dp),
                            getStr(R.string.canceled),
                            style = MaterialTheme.typography.h5,
                            textStyle = TextStyle(fontSize = 12.sp),
                            color = appColorPPNRed
                        )
                    }
                }
            }
            // The name and the details column share this Box and are positioned only by their
            // alignments, top and bottom, rather than being stacked one after the other.
            Box(
                modifier = Modifier
                    .padding(8.dp)
                    .weight(6f)
                    .fillMaxHeight(),
                contentAlignment = Alignment.TopStart
            ) {
                Text(text = name, modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopStart)
                    .padding(start = 4.dp, end = 4.dp), style = MaterialTheme.typography.h4
                )
                Column(
                    modifier = Modifier.fillMaxWidth().align(Alignment.BottomStart),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The date range text produced earlier is shown beside the calendar icon
                    // across the full width.
                    IconResponsiveTextRow(iconDrawable = R.drawable.ppn_calendar, text = dates, fontSize = 14, modifier = Modifier.fillMaxWidth())
                    Row(modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically) {
                        // The plural suffix is added only when the count is greater than 1, so 0
                        // and 1 both read singular; for example, rooms = 2 gives "2 rooms" and
                        // rooms = 1 gives "1 room".
                        IconResponsiveTextRow(iconDrawable = R.drawable.ppn_bed, text = "$rooms room${if(rooms>1)"s" else ""}", fontSize = 14, modifier = Modifier.weight(1f))
                        // Guests follow the same rule, and the equal weights give the room and
                        // guest entries half of the row each.
                        IconResponsiveTextRow(iconDrawable = R.drawable.ppn_guests, text = "$guests guest${if(guests>1)"s" else ""}", fontSize = 14, modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }

}
