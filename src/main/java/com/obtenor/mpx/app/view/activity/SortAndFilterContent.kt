/*
 * Builds the Compose panel for sorting and filtering hotel results. It has a sort control, a
 * property-name text field, a star-rating control, a refundable control and an overlaid close
 * button. Each control reads its current selection from the activity's view model and converts it
 * to a segment index or text. User changes go to small callable classes built around the activity,
 * which receive the chosen index or text. The close button gets the keyboard controller and the
 * caller's action through CloseFilterAction.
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
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.enum_.PPNCancellationOptionType
import com.obtenor.mpx.app.enum_.PPNHotelSortType
import com.obtenor.mpx.app.enum_.PPNHotelStarRatingType
import com.obtenor.mpx.app.extension.isAirport
import com.obtenor.mpx.app.model.priceline.PPNATLLocation
import com.obtenor.mpx.app.ui.theme.getAppColorBlue
import com.obtenor.mpx.app.ui.theme.getAppColorBlueDark
import com.obtenor.mpx.app.ui.theme.getAppColorWhite
import com.obtenor.mpx.app.view.compose.modules.CloseButton
import com.obtenor.mpx.app.view.compose.modules.TextTitle
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.SegmentedButtons

/**
 * Callers render the panel by invoking the instance inside a composition; `action` is handed only
 * to the close button.
 */
internal class SortAndFilterContent(val activity: PPNMainActivity, val action: () -> Unit) {
    @Composable
    operator fun invoke() {
        val selection = activity.viewModel.location.value
        // The distance option appears only for a PPNATLLocation that reports isAirport(); any
        // other selection type, including null, gives false.
        val shouldShowDistanceOption = if (selection is PPNATLLocation) selection.isAirport() else false
        // Positions must match SortTypeSelector's index mapping: 0 Miles, 1 StarRating, 2 Name,
        // and any higher index Distance. "Dist" at index 3 therefore selects Distance, and without
        // it only indices 0–2 can be picked.
        val optionsList = if (shouldShowDistanceOption) listOf("Miles", "Stars", "Name", "Dist")
        else listOf("Miles", "Stars", "Name")
        // Label positions line up with the index chosen for starRatingType further down: 0 is the
        // fallback and 1–3 are two, three and four stars plus.
        val segmentedButtonOptionsListStarRatings = listOf("Show all", "2+", "3+", "4+")
        val segmentedButtonOptionsListCancellationOptions = listOf("Show all", "Refundable")
        // Observed so that the content recomposes when the filter term changes
        activity.viewModel.filterTerm.observeAsState()
        // May be null when no software keyboard controller is available; both the Done action and
        // the close action receive it as-is.
        val keyboardController = LocalSoftwareKeyboardController.current
        // The height is fixed at 375dp, so the inner Column scrolls vertically to keep every
        // control reachable. Because Box stacks its children, the close button declared after the
        // Column is drawn over it.
        Box(
            Modifier
                .height(height = 375.dp)
                .background(color = Color.White),
            Alignment.TopStart
        ){
            Column(
                Modifier
                    .background(color = getAppColorWhite())
                    .verticalScroll(rememberScrollState())
                    .fillMaxSize(1.0f),
                Arrangement.Top,
                Alignment.Start
            ) {
                TextTitle(
                    "Sort by",
                    modifier = Modifier
                        .padding(start = 12.dp, top = 12.dp))
                // Converts the stored sort type back to a segment index. Any value not listed,
                // including null, highlights segment 0.
                val currentSortIndex = when (activity.viewModel.sortType.value) {
                    PPNHotelSortType.StarRating -> 1
                    PPNHotelSortType.Name       -> 2
                    else                        -> 0
                }
                SegmentedButtons(
                    optionsList,
                    currentSortIndex,
                    onItemSelection = SortTypeSelector(activity),
                    modifier = Modifier.padding(start = 12.dp)
                )
                TextTitle(
                    "Filter by property name",
                    modifier = Modifier
                        .padding(start = 12.dp, top = 12.dp)
                )
                // These theme colours apply only to the property-name field below.
                val commonTextFieldColors = TextFieldDefaults.outlinedTextFieldColors(
                    backgroundColor = getAppColorWhite(),
                    cursorColor = getAppColorBlueDark(),
                    focusedBorderColor = getAppColorBlueDark(),
                    unfocusedBorderColor = getAppColorBlue()
                )
                // A null filter term shows as an empty field. The field reads filterTerm.value
                // directly, so the observeAsState call above is what makes new text appear after
                // FilterTermChange handles an edit.
                OutlinedTextField(
                    activity.viewModel.filterTerm.value ?: "",
                    FilterTermChange(activity),
                    modifier = Modifier
                        .height(height = 60.dp)
                        .padding(start = 12.dp),
                    label = { Text("Property name") },
                    placeholder = { Text("Hilton") },
                    leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Words,
                        keyboardType = KeyboardType.Ascii,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = { keyboardController?.hide() }
                    ),
                    singleLine = true,
                    colors = commonTextFieldColors
                )
                TextTitle(
                    "Filter by star rating",
                    modifier = Modifier
                        .padding(start = 12.dp, top = 12.dp)
                )
                // Any star rating not listed here, including null, maps to segment 0, "Show all".
                val currentStarIndex = when (activity.viewModel.starRatingType.value) {
                    PPNHotelStarRatingType.TwoStarsPlus   -> 1
                    PPNHotelStarRatingType.ThreeStarsPlus -> 2
                    PPNHotelStarRatingType.FourStarsPlus  -> 3
                    else                                  -> 0
                }
                SegmentedButtons(
                    segmentedButtonOptionsListStarRatings,
                    currentStarIndex,
                    onItemSelection = StarRatingFilterChange(activity),
                    modifier = Modifier.padding(start = 12.dp)
                )
                TextTitle(
                    "Filter for refundable",
                    modifier = Modifier
                        .padding(start = 12.dp, top = 12.dp)
                )
                // Only Cancelable highlights "Refundable"; every other value, including null,
                // shows "Show all".
                val currentCancellationOptionIndex =
                    if (activity.viewModel.cancellationType.value == PPNCancellationOptionType.Cancelable) 1
                    else 0
                SegmentedButtons(
                    segmentedButtonOptionsListCancellationOptions,
                    currentCancellationOptionIndex,
                    onItemSelection = CancellationFilterChange(activity),
                    modifier = Modifier.padding(start = 12.dp)
                )
            }
            // TopEnd alignment inside the Box places the button over the Column's top-right
            // corner, where it stays while the Column scrolls.
            CloseButton(
                Modifier.align(Alignment.TopEnd),
                onClick = CloseFilterAction(keyboardController, action)
            )
        }
    }
}
