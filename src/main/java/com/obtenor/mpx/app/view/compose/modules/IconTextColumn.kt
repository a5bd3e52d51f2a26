/*
 * Draws a clickable-capable tile that stacks an icon above a text label, with the icon taking two
 * thirds and the label one third of the height. The whole column is faded by alpha, and a preview
 * shows it in a 75 by 75 dp box.
 */
package com.obtenor.mpx.app.view.compose.modules

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.v3.extension.iff

@Composable
fun IconTextColumn(@DrawableRes iconDrawable: Int,
                   text: String,
                   alpha: Float = 1.0f,
                   onClick: (() -> Unit)? = null,
                   modifier: Modifier = Modifier) {
    // The alpha applies to the whole column, so the icon and the label fade together.
    Column(
        modifier = modifier
            .alpha(alpha)
            .iff(onClick != null) {
                // The ?. is needed because onClick stays nullable inside this lambda, even though
                // the non-null check is passed to iff.
                clickable { onClick?.invoke() }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The weights split the column height 2:1 between the icon and the label. In the 75 dp
        // preview that gives the icon 50 dp and the label 25 dp. ContentScale.Fit then scales the
        // icon inside its share without cropping.
        Image(
            painterResource(iconDrawable),
            contentDescription = "icon image",
            modifier = Modifier
                .fillMaxSize()
                .weight(2f),
            contentScale = ContentScale.Fit,
        )
        // The weight of 1f gives the label the remaining third of the height.
        ResponsiveText2(
            modifier = Modifier.weight(1f),
            text = text,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun IconTextColumnPreview() {
    // The fixed 75 by 75 dp size gives the weights a bounded height to split.
    IconTextColumn(iconDrawable = R.drawable.ic_wifi_black_24,
        text = "Freefreefreefreefree internet",
        modifier = Modifier.size(width = 75.dp, height = 75.dp)
    )
}
