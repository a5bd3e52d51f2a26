/*
 * Shows hotel deals as a scrolling list, or an empty-state message when there are none. A null or
 * empty list gets a centered column with a message chosen by the search type and, only if a
 * search-box callback is given, a "Modify Search" button that calls it. Otherwise a lazy column
 * draws one HotelsListItem2 per hotel, passing the location and click callback through.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.hotels

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.enum_.PPNSearchType
import com.obtenor.mpx.app.model.api.priceline.others.HotelData3
import com.obtenor.mpx.app.model.priceline.PPNATLLocation
import com.obtenor.mpx.app.ui.theme.appColorBlue
import com.obtenor.mpx.app.ui.theme.appColorGrayLight
import com.obtenor.mpx.app.ui.theme.appColorWhite

@Composable
fun PPNHotelsList(
    location: PPNATLLocation? = null,
    list: List<HotelData3>?,
    onHotelItemClick: (HotelData3) -> Unit,
    onShowSearchBoxClick: (() -> Unit)? = null,
    type: PPNSearchType = PPNSearchType.None,
    modifier: Modifier
) {
    // A null list and an empty list are treated alike: both show the empty state rather than an
    // empty lazy column.
    if (list == null || list.isEmpty()) {
        // Only CurrentLocation gets the "near you tonight" wording; None and every other type fall
        // to the generic message.
        val text = when (type) {
            PPNSearchType.CurrentLocation -> "No hotel deals found near you tonight"

            else -> "No hotel deals found"
        }

        // The empty state builds its own Modifier, so the caller's modifier only affects the
        // populated list.
        Column (
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = CenterHorizontally
        ) {
            Text(
                text = text,
                style = MaterialTheme.typography.body1,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(top = 15.dp)
                    .fillMaxWidth(),
            )

            // With the default null callback, the empty state shows the text alone.
            onShowSearchBoxClick?.let {
                // Padding comes after the fixed 200 by 70 dp size, so the bottom 15 dp is taken
                // from inside that box and the button draws smaller.
                Button(
                    onClick = { it() },
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = appColorBlue,
                        contentColor =  appColorWhite,
                        disabledBackgroundColor = appColorGrayLight,
                        disabledContentColor = appColorWhite
                    ),
                    modifier = Modifier
                        .size(200.dp, 70.dp)
                        .align(CenterHorizontally)
                        .padding(bottom = 15.dp),
                    contentPadding = PaddingValues(
                        horizontal = 24.dp,
                        vertical = 16.dp
                    )
                ) {
                    Text(
                        text = "Modify Search",
                        style = MaterialTheme.typography.subtitle1
                    )
                }
            }

        }


    } else {
        LazyColumn (modifier = modifier) {
            // No item keys are supplied, so item state follows list position rather than hotel
            // identity.
            items(list.count()) {
                val hotel = list[it]
                HotelsListItem2(location, hotel, onHotelItemClick)
                // The spacer follows every item, including the last.
                Spacer(modifier = Modifier.height(8.dp))
            }

        }
    }


}
