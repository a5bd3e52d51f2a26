/*
 * Lays out a label followed by a small right-arrow drawable in one row, vertically centered and
 * packed to the start.
 */
package com.obtenor.mpx.app.view.compose.modules

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.v3.extension.iff

@Composable
fun TextArrowRow(text: String,
                 onClick: (() -> Unit)? = null, modifier: Modifier = Modifier
) {

    // The modifier comes from iff, given the condition onClick != null and a block that adds
    // clickable.
    Row(
        modifier = modifier.iff(
            onClick != null,
            {
                // The safe call invokes onClick only when it is non-null.
                clickable(
                    onClick = {
                        onClick?.invoke()
                    }
                )
            }
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With Arrangement.Start and no weight, the arrow sits right after the text.
        Text(
            text = text,
            modifier = Modifier,
            style = MaterialTheme.typography.body2,
        )

        // A fixed 15.dp box, where Fit scales the drawable inside it and keeps its aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.ic_right_arrow_gray_24),
            contentDescription = "icon image",
            modifier = Modifier.size(15.dp),
            contentScale = ContentScale.Fit
        )
    }
}
