/*
 * Renders one reservation as a row, with a cropped hotel photo on the left and the hotel name
 * above a descriptive check-in/check-out date range on the right. A missing name or date becomes
 * an empty string before display or formatting.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.main.contactus

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.extension.photo
import com.obtenor.mpx.app.helper.ppnGetDescriptiveDateRange
import com.obtenor.mpx.app.model.api.priceline.others.PPNReservation
import com.obtenor.mpx.app.view.compose.modules.AsyncImageNullable

@Composable
fun PPNReservationDropdownItem(
    reservation: PPNReservation,
    modifier: Modifier = Modifier
) {
    val photo = reservation.photo()
    val hotelName = reservation.hotelName ?: ""
    // Null check-in or check-out values are replaced by empty strings, so
    // ppnGetDescriptiveDateRange always receives non-null text.
    val date = ppnGetDescriptiveDateRange(
        ppnCheckIn = reservation.checkIn ?: "",
        ppnCheckOut = reservation.checkOut ?: ""
    )
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
    ) {
        // Padding comes before clip, so the rounded corners apply to the inset image area.
        AsyncImageNullable(photo, contentScale = ContentScale.Crop, modifier = Modifier
            .weight(3f)
            .fillMaxSize()
            .padding(8.dp)
            .clip(RoundedCornerShape(8.dp)))
        // The image and this column both have weight 3f, so each takes half of the row's width.
        Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start, modifier = Modifier
            .padding(12.dp)
            .weight(3f)){

            Text(hotelName, modifier = Modifier.padding(bottom = 10.dp), style = MaterialTheme.typography.h4)
            Text(date, modifier = Modifier.padding(bottom = 10.dp), style = MaterialTheme.typography.body1)
        }
    }

}
