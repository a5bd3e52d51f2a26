/*
 * Renders the saved hotel searches panel as a heading followed by one of three states chosen by
 * the two inputs. While isLoadingSearchHistory is true a spinner shows, whatever the list holds.
 * Otherwise an empty list yields a message, and a non-empty one yields a card holding a
 * horizontally scrolling row of history cells. Taps are not handled here but passed to each
 * PPNSearchHistoryCell as onClickSearchHistoryItem, so the caller decides what selecting a search
 * does.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.main.searchhotels

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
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
import com.obtenor.mpx.app.model.api.priceline.others.HotelSearchHistory
import com.obtenor.mpx.app.ui.theme.AppColorWhite
import com.obtenor.mpx.app.view.compose.Spinner

@Composable
fun PPNPreviousSearches(
    searchHistory: List<HotelSearchHistory>,
    onClickSearchHistoryItem: (HotelSearchHistory) -> Unit,
    isLoadingSearchHistory: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(8.dp)
            .background(AppColorWhite)
        ,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .clickable { }
                .padding(10.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                modifier = Modifier.padding(start = 8.dp, top = 16.dp),
                text = stringResource(R.string.ppn_your_saved_searches), style = MaterialTheme.typography.subtitle1
            )
            // Loading is checked first, so any list already passed in stays hidden until the fetch
            // finishes.
            if (isLoadingSearchHistory) {
                // The weight gives the spinner the column's leftover height.
                Spinner(modifier = Modifier.weight(1f))
            }else{
                // Once loading is done, an empty list means there are no saved searches. It is
                // shown as a message rather than an empty card.
                if (searchHistory.isEmpty()) {
                    Text(
                        modifier = Modifier.padding(8.dp),
                        text = getStr(R.string.ppn_no_previous_search), style = MaterialTheme.typography.body1
                    )
                } else {

                    Card(modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(8.dp),
                        shape = RoundedCornerShape(CornerSize(10.dp)),
                        elevation = 10.dp
                    ){
                        // Cells sit side by side and are composed lazily as they scroll into view,
                        // so a long history does not build every cell at once.
                        LazyRow(modifier = Modifier.weight(1f)) {
                            items(searchHistory) {
                                // The click callback is passed positionally as the third argument,
                                // after the named modifier.
                                PPNSearchHistoryCell(
                                    it,
                                    modifier = Modifier, onClickSearchHistoryItem
                                )
                                // A divider follows every cell, including the last one.
                                Divider()
                            }
                        }
                    }

                }
            }
        }

    }
}
