/*
 * Draws a single horizontal row with a leading gap, a square drawable icon and a line of text, all
 * vertically centred on a solid background. Integer size parameters become dp or sp inside, and
 * the row only receives the click wrapper when a non-null onClick is supplied.
 */
package com.obtenor.mpx.app.view.compose.modules

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.v3.extension.iff

@Composable
fun IconTextRow(
    @DrawableRes iconDrawable: Int,
    text: String,
    fontSize: Int = 14,
    backgroundColor: Color = appColorWhite,
    leadingSpacerWidth: Int = 4,
    iconSize: Int = 14,
    onClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    // Keyed on onClick so the wrapper lambda is rebuilt whenever the callback changes; without the
    // key it would keep calling the first callback it captured.
    val onClickModifier = remember(onClick) {
        return@remember { m: Modifier -> m.clickable { onClick?.invoke() } }
    }
    // The caller's modifier comes first, then the conditional click wrapper, then the background.
    Row(
        modifier = modifier.then(
            Modifier
                .iff(onClick != null, onClickModifier)
                .background(backgroundColor)
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The spacer has no size of its own, so its width is just the start padding; with the
        // default of 4 it leaves a 4dp gap.
        Spacer(modifier = Modifier.padding(start = leadingSpacerWidth.dp))

        // The icon is sized as an iconSize by iconSize dp square, and Fit scales the drawable to
        // stay inside that square.
        Image(
            painter = painterResource(id = iconDrawable),
            contentDescription = "icon image",
            modifier = Modifier.size(iconSize.dp),
            contentScale = ContentScale.Fit,
        )

        // The explicit fontSize overrides the size from the body1 style, and the 8dp horizontal
        // padding also separates the text from the icon.
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 8.dp),
            fontSize = fontSize.sp,
            style = MaterialTheme.typography.body1,
        )
    }
}
