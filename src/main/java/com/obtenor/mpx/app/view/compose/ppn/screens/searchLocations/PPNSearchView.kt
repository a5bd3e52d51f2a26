/*
 * Renders a single-line search field with white text on the primary colour, a fixed hint in the
 * leading slot and a close icon in the trailing slot. It holds no text state: the field shows
 * searchString, and each edit is handed to onSearchValueChanged. Typed text therefore appears only
 * once the caller passes the new value back in.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.searchLocations

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.obtenor.mpx.app.R

@Composable
fun PPNSearchView(
    searchString: String?,
    onSearchValueChanged: (String) -> Unit,
) {

    // The hint sits in the leading slot rather than acting as a placeholder, so it stays visible
    // next to any typed text. All indicator colours are transparent, so no underline is drawn in
    // any state.
    TextField(
        value = searchString ?: "",
        onValueChange = { value -> onSearchValueChanged(value) },
        modifier = Modifier
            .fillMaxWidth(),
        readOnly = false,
        singleLine = true,
        textStyle = TextStyle(fontSize = 18.sp, color = Color.White),
        leadingIcon = {
            Text(
                text = "Search region, city,...",
                maxLines = 1,
                color = Color.White,
                fontSize = 18.sp
            )
        },
        trailingIcon = {
            if (searchString != "") {
                // The icon shows whenever searchString is not "". That includes null, even though
                // the field displays null as empty.
                IconButton(
                    onClick = {},
                    content = {
                        Icon(
                            Icons.Filled.Close,
                            contentDescription = "clear text"
                        )
                    },
                )
            }
        },
        shape = RectangleShape,
        colors = TextFieldDefaults.textFieldColors(
            textColor = Color.White,
            backgroundColor = colorResource(R.color.colorPrimary),
            cursorColor = Color.White,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            leadingIconColor = Color.White,
            trailingIconColor = Color.White
        ),
    )
}
