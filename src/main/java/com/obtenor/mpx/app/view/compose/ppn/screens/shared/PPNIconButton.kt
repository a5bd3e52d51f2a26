/*
 * Draws a card tile with an icon stacked above a text label, both centered on a colored
 * background. The caller's modifier sets the card's size and placement, and the inner Box and
 * Column fill whatever space the card gets. The icon and label share the column's height by
 * weight, and a click handler, when given, is attached to the card.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.shared

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.ui.theme.appColorBlack
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.v3.extension.iff

/**
 * Because modifier comes last and has no default, callers must pass onClick by name rather than as
 * a trailing lambda.
 */
@Composable
fun PPNIconButton(
    text: String,
    textColor: Color = appColorBlack,
    @DrawableRes imageDrawable: Int = R.drawable.ic_sort,
    backgroundColor: Color = appColorWhite,
    onClick: (() -> Unit)? = null,
    modifier: Modifier,
) {
    // The click modifier is chained after the caller's modifier, so the caller's sizing and
    // padding come first in the chain.
    Card(
        // Only clickable when a click handler is supplied
        modifier = modifier.then(
            Modifier.iff(onClick != null) {
                this.clickable {
                    // The condition passed to iff does not smart-cast onClick, so the call still
                    // needs the safe-call operator.
                    onClick?.invoke()
                }
            }
        ),
        shape = RoundedCornerShape(corner = CornerSize(8.dp)),
        elevation = 10.dp
    ) {
        Box(
            Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // The background sits on the filled Column rather than the Card, so backgroundColor
            // covers the whole card interior inside the rounded shape.
            Column(
                Modifier
                    .background(backgroundColor)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Weights 3 and 2 split the column's height: in a 100dp card the image gets 60dp
                // and the label 40dp, with Fit keeping the drawable's aspect ratio.
                Image(
                    painter = painterResource(id = imageDrawable),
                    contentDescription = "icon image",
                    modifier = Modifier.weight(3f),
                    contentScale = ContentScale.Fit,
                )
                Text(
                    text = text,
                    modifier = Modifier.weight(2f),
                    color = textColor,
                    style = MaterialTheme.typography.h5
                )
            }
        }
    }
}
