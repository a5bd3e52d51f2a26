/*
 * Draws a translucent blue row holding an icon followed by white text, with each of its four
 * corners rounded or square by its own flag. A click handler is attached only when one is
 * supplied. The preview shows a row rounded on its left side, at a fixed size.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.shared

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.ui.theme.appColorPPNBlueTranslucent
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.v3.extension.iff

@Composable
fun BlueFloatingImageTextButton(
    text: String,
    imageDrawable: Int = R.drawable.ic_sort,
    onClick: (()-> Unit)? = null,

    roundedTopStart: Boolean = false,
    roundedTopEnd: Boolean = false,
    roundedBottomStart: Boolean = false,
    roundedBottomEnd: Boolean = false,

    modifier: Modifier = Modifier
) {
    // Each flag picks either a 10.dp radius or a square corner; for example, setting topStart and
    // bottomStart to true gives a rounded left edge and a flat right edge, as in the preview.
    val shape = RoundedCornerShape(
        topStart = if (roundedTopStart) 10.dp else 0.dp,
        topEnd = if (roundedTopEnd) 10.dp else 0.dp,
        bottomEnd = if (roundedBottomEnd) 10.dp else 0.dp,
        bottomStart = if (roundedBottomStart) 10.dp else 0.dp
    )

    // Clipping comes before the background so the blue fill follows the rounded shape; in the
    // other order the whole rectangle would be painted.
    val backgroundModifier = Modifier
        .clip(shape)
        .background(appColorPPNBlueTranslucent)

    // The caller's modifier comes first, so a size it sets (150 by 50 dp in the preview) bounds
    // the clipped background.
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        // only clickable when a click handler is given
        modifier = modifier.then(backgroundModifier.iff(onClick != null) { clickable { onClick?.invoke()} })
    ){
        // fillMaxHeight with ContentScale.Fit scales the icon to the row's height while keeping
        // its aspect ratio.
        Image(
            painter = painterResource(id = imageDrawable),
            contentDescription = "icon image",
            modifier = Modifier.fillMaxHeight(),
            contentScale = ContentScale.Fit
        )
        // The text size comes from the current MaterialTheme's h3 style, while the colour is fixed
        // white to stand out on the blue.
        Text(
            text = text,
            color = appColorWhite,
            style = MaterialTheme.typography.h3
        )
    }

}


@Preview
@Composable
fun BlueFloatingImageTextButtonPreview(){
    // No onClick is passed here, so the preview row gets no click handler.
    BlueFloatingImageTextButton(
        text = "Filter",
        imageDrawable = R.drawable.ic_sort,
        roundedTopStart = true,
        roundedBottomStart = true,
        modifier = Modifier.size(150.dp,50.dp)
    )
}
