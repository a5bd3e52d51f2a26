/*
 * Lays out a drawable image beside a column of optional title, subtitle and description texts in
 * one full-width row. The row's height is set from its children's intrinsic minimum, so the image
 * stretches to the text column's height. Tapping is wired up only when a callback is passed.
 */
package com.obtenor.mpx.app.view.compose.clo.shared

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.v3.extension.iff
import com.obtenor.mpx.app.view.compose.modules.TextSubtitle
import com.obtenor.mpx.app.view.compose.modules.TextTitle

@Composable
fun ImageResourceTextsBlock(
    @DrawableRes res: Int,
    imageW: Dp = 75.dp,
    imageH: Dp = 75.dp,
    titleText: String? = null,
    subTitleText: String? = null,
    descriptionText: String? = null,
    onClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, then the height, width and optional click modifiers are
    // chained after it.
    Row(
        modifier = modifier.then(
            Modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth()
                .iff(onClick != null) {
                    clickable {
                        onClick?.invoke()
                    }
                }
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weights 3 and 6 split the row width 3 to 9, so the image takes one third and the
        // texts two thirds. Fit scales the image to sit inside that slot without cropping.
        Image(painter = painterResource(id = res),
            contentDescription = "image",
            modifier = Modifier
                .weight(3f)
                .fillMaxSize(),
            contentScale = ContentScale.Fit)
        Column(modifier = Modifier
            .padding(8.dp)
            .weight(6f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start) {
            // Each text is emitted only when its string is non-null; with all three null the row
            // shows only the image next to an empty, padded column.
            titleText?.let { TextTitle(text = it) }

            subTitleText?.let { TextSubtitle(text = it) }

            descriptionText?.let {
                Text(
                    text = it,
                    style = MaterialTheme.typography.body1,
                )
            }
        }
    }
}
