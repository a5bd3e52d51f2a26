/*
 * Builds a centered status caption for the hotel list from five LiveData values on the view model,
 * recomposing when any of them changes. Loading takes priority; otherwise the shown hotel count
 * picks a filtered-results line, a nearby-deals line or an empty message.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.main.searchhotels

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.enum_.PPNSearchType
import com.obtenor.mpx.app.viewmodel.ppn.PPNMainViewModel

@Composable
fun PPNHotelsNearYouText(
    viewModel: PPNMainViewModel,
    modifier: Modifier = Modifier
) {
    // observeAsState yields null until the LiveData holds a value, so every read below treats null
    // as false or zero.
    val hotels by viewModel.hotels.observeAsState()
    val hotelsOriginal by viewModel.hotelsOriginal.observeAsState()
    val didSearch by viewModel.didSearch.observeAsState()
    val searchType by viewModel.searchType.observeAsState()
    val isLoadingSearchResults by viewModel.isLoadingSearchResults.observeAsState()

    val text = if (isLoadingSearchResults == true) {
        "Loading..."
    } else {
        val count = hotels?.size ?: 0
        if (count > 0) {
            // Example: 3 hotels shown out of 10 original gives "3 of 10 results shown"; equal
            // counts drop the "of" part, and exactly one gives "result".
            if (didSearch == true) {
                "${hotels?.size ?: 0}${if ((hotelsOriginal?.size ?: 0) > (hotels?.size ?: 0)) " of ${hotelsOriginal?.size ?: 0}" else ""} result${if ((hotels?.size ?: 0) > 1) "s" else ""} shown"
            } else {
                "${hotels?.size ?: 0} hotel deal${if ((hotels?.size ?: 0) > 1) "s" else ""} near you tonight"
            }
        } else {
            // Only the empty case looks at the search type, choosing the "near you tonight"
            // wording for current-location searches.
            if (searchType == PPNSearchType.CurrentLocation) {
                "No hotel deals found near you tonight"
            } else {
                "No hotel deals found"
            }
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            modifier = Modifier
                .padding(start = 4.dp, top = 4.dp, end = 4.dp, bottom = 6.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
    }
}
