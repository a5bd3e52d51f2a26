/*
 * Builds the hotel filter panel: a property-name field, segmented buttons for minimum star rating
 * and refundability, and a close button. Each control sends changes through a small function
 * object that writes to activity.viewModel. Each control's shown state is read back from that same
 * view model, so the index mappings here must stay the inverse of those in the handler classes.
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
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.enum_.PPNCancellationOptionType
import com.obtenor.mpx.app.enum_.PPNHotelStarRatingType
import com.obtenor.mpx.app.ui.theme.appColorBlue
import com.obtenor.mpx.app.ui.theme.appColorBlueDark
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.view.compose.modules.CloseButton
import com.obtenor.mpx.app.view.compose.modules.TextTitle
import com.obtenor.mpx.app.view.compose.ppn.screens.shared.SegmentedButtons

/**
 * The activity supplies the view model that every control reads and writes; action runs when the
 * close button is tapped, after the keyboard is hidden.
 */
internal class FilterViewContent(private val activity: PPNMainActivity,
                                 private val action: () -> Unit) {

    @OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class)
    @Composable
    fun Content() {
        // Labels are positional: indices 0 to 3 must match ratingFilter below and the mapping in
        // StarRatingChanged.
        val starRatingOptions =
            listOf("Show all", "2+", "3+", "4+")
        // Index 0 shows everything and index 1 means refundable only, matching CancellationChanged
        // and cancelFilter.
        val cancellationOptions = listOf("Show all", "Refundable")
        // Observed so that the content recomposes whenever the filter term changes
        val filterTerm by activity.viewModel.filterTerm.observeAsState()
        val softKeyboard = LocalSoftwareKeyboardController.current
        val textFieldColors =
            TextFieldDefaults.outlinedTextFieldColors(backgroundColor = appColorWhite,
                cursorColor = appColorBlueDark,
                focusedBorderColor = appColorBlueDark,
                unfocusedBorderColor = appColorBlue)
        // Fixed 300 dp height; taller content scrolls inside the Column instead of growing the
        // panel.
        val modifier = Modifier
            .height(300.dp)
            .background(Color.White)

        // Box layers its children, so the CloseButton declared after the Column is drawn above it
        // at the top-end corner.
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier
                    .background(appColorWhite)
                    .verticalScroll(rememberScrollState())
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TextTitle(text = "Filter by property name",
                          modifier = Modifier.padding(start = 12.dp, top = 12.dp))
                // The observed term can be null, but the text field needs a non-null string, so
                // null shows as empty.
                val text: String = filterTerm ?: ""
                // Each keystroke already reaches the view model through SearchTermChanged, so the
                // Done key only has to hide the keyboard.
                OutlinedTextField(text,
                                  SearchTermChanged(activity),
                                  modifier = Modifier
                                      .height(60.dp)
                                      .align(Alignment.CenterHorizontally),
                                  label = { Text("Property name") },
                                  placeholder = { Text("Search by name") },
                                  leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
                                  keyboardOptions = KeyboardOptions(KeyboardCapitalization.Words,
                                                                    keyboardType = KeyboardType.Ascii,
                                                                    imeAction = ImeAction.Done),
                                  keyboardActions = KeyboardActions(onDone = remember(softKeyboard) {
                                      // Keyed on the controller, so one handler is reused across
                                      // recompositions until a different controller appears.
                                      KeyboardHideOnDone(softKeyboard)
                                  }),
                                  singleLine = true,
                                  colors = textFieldColors,
                )

                TextTitle(text = "Filter by star rating",
                          modifier = Modifier.padding(start = 12.dp, top = 12.dp))
                // Turns the rating filter into a button index. For example, ThreeStarsPlus gives
                // 2, which selects "3+", and StarRatingChanged maps 2 back to ThreeStarsPlus. All,
                // null or any other value gives 0, "Show all".
                val ratingFilter = when (activity.viewModel.starRatingType.value) {
                    PPNHotelStarRatingType.TwoStarsPlus -> 1
                    PPNHotelStarRatingType.ThreeStarsPlus -> 2
                    PPNHotelStarRatingType.FourStarsPlus -> 3
                    else -> 0
                }
                SegmentedButtons(items = starRatingOptions,
                                 defaultSelectedItemIndex = ratingFilter,
                                 onItemSelection = StarRatingChanged(activity),
                                 modifier = Modifier.align(Alignment.CenterHorizontally))
                TextTitle(text = "Filter for refundable",
                          modifier = Modifier.padding(start = 12.dp, top = 12.dp))
                // Only Cancelable selects "Refundable" at index 1; any other value, null included,
                // selects "Show all".
                val cancelFilter = if (activity.viewModel.cancellationType.value == PPNCancellationOptionType.Cancelable) 1 else 0
                SegmentedButtons(items = cancellationOptions,
                                 defaultSelectedItemIndex = cancelFilter,
                                 onItemSelection = CancellationChanged(
                                     activity),
                                 modifier = Modifier.align(Alignment.CenterHorizontally),
                )
            }
            // Rebuilt only when the controller or the action changes, so the close handler keeps
            // its identity across recompositions.
            CloseButton(onClick = remember(softKeyboard, action) {
                CloseFilterAction(softKeyboard, action)
            }, modifier = Modifier.align(Alignment.TopEnd))
        }
    }

}
