/*
 * Draws a fixed-height sort panel with a title, a segmented row of sort choices and a close button
 * pinned top-right. The choices and the highlighted one are read from the activity's view model
 * when composed. A tap on a choice is handed to SortTypeSelected, and the close button runs the
 * caller's action.
 */
package com.obtenor.mpx.app.view.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.enum_.PPNHotelSortType
import com.obtenor.mpx.app.extension.isAirport
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.view.compose.modules.CloseButton
import com.obtenor.mpx.app.view.compose.modules.TextTitle
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.SegmentedButtons

@Composable
internal fun SortViewContent(
    activity: PPNMainActivity,
    action: () -> Unit
) {

    // Sorting by distance is only offered when the location is an airport
    val categories: List<String> = if (activity.viewModel.location.value.let { it != null && it.isAirport() }) listOf("Miles", "Stars", "Name", "Dist") else listOf("Miles", "Stars", "Name")

    // Maps the current sort type to its button position, and any type other than StarRating or
    // Name highlights position 0. For example, StarRating gives 1, which is the Stars button.
    val selectedIndex = when (activity.viewModel.sortType.value) {
        PPNHotelSortType.StarRating -> 1
        PPNHotelSortType.Name -> 2
        else -> 0
    }

    // The Box lets CloseButton overlay the scrolling column instead of taking space of its own.
    Box(
        modifier = Modifier
            .height(150.dp)
            .background(Color.White), contentAlignment = Alignment.TopStart
    ) {

        // Scrolling keeps the content reachable inside the 150 dp height.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .background(appColorWhite)
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
        ) {
            TextTitle(
                text = "Sort by",
                modifier = Modifier.padding(
                    top = 12.dp,
                    start = 12.dp
                )
            )
            // Tapped positions map to sort types in the same order as categories; Dist (3) is
            // listed only for an airport.
            SegmentedButtons(
                items = categories,
                defaultSelectedItemIndex = selectedIndex,
                onItemSelection = SortTypeSelected(activity),
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
        }
        // Drawn after the Column, so it sits on top of it in the top-right corner.
        CloseButton(
            modifier = Modifier.align(Alignment.TopEnd),
            onClick = action
        )
    }
}
