/*
 * A single-line search field that owns its query text, passes each edit and each clear to the
 * caller, and shows a clear button only while the text is non-empty. The query lives in remembered
 * state, and the clear-button flag is recomputed from it on every composition. After the field
 * first appears, it requests keyboard focus.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.searchLocations

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalTextInputService
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obtenor.mpx.app.R
import kotlinx.coroutines.delay

/**
 * The caller cannot set or reset the text. It only learns the text through onQueryChanged, which
 * receives every new value, including "" when the clear button is tapped.
 */
@Composable
fun PPNSearchBar(
    onQueryChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Starts empty and lives in remembered state, so typed text survives recomposition but not
    // removal from composition.
    var query by remember { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalTextInputService.current
    var showClearIcon by remember { mutableStateOf(false) }

    when {
        // Because this runs on every composition, the flag follows the query. Typing "a" turns it
        // on, and deleting back to "" turns it off.
        query.isNotEmpty() -> {
            showClearIcon = true
        }
        query.isEmpty() -> {
            showClearIcon = false
        }

    }

    // onValueChange stores the new text before passing that same string on, so the caller always
    // sees exactly what the field shows.
    TextField(
        value = query,
        onValueChange = { newQuery ->
            query = newQuery
            onQueryChanged(query)
        },
        modifier = modifier
            .focusRequester(focusRequester)
            .fillMaxWidth()
            .background(MaterialTheme.colors.background, shape = RectangleShape),
        textStyle = TextStyle(Color.Black, fontSize = 18.sp),
        placeholder = { Text("Enter your location") },
        leadingIcon = {
            Icon(
                painterResource(R.drawable.close_compose),
                "close_compose",
                modifier = Modifier.padding(horizontal = 15.dp, vertical = 10.dp),
            )
        },
        trailingIcon = {
            when {
                // When the flag is false, this slot draws nothing, so an empty field has no
                // trailing icon.
                showClearIcon -> {
                    // A tap sets the query to "" and reports it, so the next composition turns the
                    // flag off and removes this button.
                    IconButton(
                        onClick = {
                            query = ""
                            onQueryChanged(query)
                        }
                    ) {
                        Icon(
                            painter = painterResource(id = android.R.drawable.ic_menu_close_clear_cancel),
                            contentDescription = "Clear search",
                        )
                    }
                }
            }
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
        ),
        singleLine = true,
        maxLines = 1,
        shape = RectangleShape,
        colors = TextFieldDefaults.textFieldColors(
            textColor = Color.Gray,
            backgroundColor = Color.White,
            cursorColor = Color.Gray,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            leadingIconColor = Color.Gray,
            trailingIconColor = Color.Gray
        ),
    )

    // Give the field a moment to attach before requesting focus
    LaunchedEffect(Unit) {
        // LaunchedEffect keyed on Unit runs once each time the bar enters composition, so focus is
        // requested on first display and not after each keystroke.
        delay(100)
        focusRequester.requestFocus()
    }
}
