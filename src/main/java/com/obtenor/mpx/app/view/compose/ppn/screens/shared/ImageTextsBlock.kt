/*
 * Lays out a full-width row with an image on the left and up to three stacked text lines on the
 * right, each line drawn only when its text is non-null. The caller's modifier is applied first,
 * and the row's own sizing and click handling are chained after it.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.shared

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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.v3.extension.iff
import com.obtenor.mpx.app.view.compose.modules.AsyncImageNullable
import com.obtenor.mpx.app.view.compose.modules.TextSubtitle
import com.obtenor.mpx.app.view.compose.modules.TextTitle

@Composable
fun ImageTextsBlock(
    url: String? = null, imageW: Dp = 75.dp, imageH: Dp = 75.dp,
    titleText: String? = null, subTitleText: String? = null, descriptionText: String? = null,
    onClick: (() -> Unit)? = null, modifier: Modifier = Modifier
) {
    // The row takes its children's minimum intrinsic height, so the image (which fills max size)
    // stretches to match the text column instead of setting the row height itself.
    Row(
        modifier = modifier.then(
            Modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth()
                .iff(onClick != null) {
                    // The whole row is the click target, and onClick is read again with a safe
                    // call inside the lambda.
                    clickable { onClick?.invoke() }
                }
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weights 3 and 6 share the row width. For example, on a 360 dp row the image gets 120 dp
        // and the text column gets 240 dp, including its padding.
        AsyncImageNullable(
            url,
            modifier = Modifier
                .weight(3f)
                .fillMaxSize()
        )
        Column(
            modifier = Modifier
                .padding(8.dp)
                .weight(6f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // A null text emits nothing, so the centered column holds only the lines that are
            // present.
            if (titleText != null) TextTitle(titleText)
            if (subTitleText != null) TextSubtitle(subTitleText)
            if (descriptionText != null) Text(text = descriptionText, style = MaterialTheme.typography.body1)
        }
    }
}
