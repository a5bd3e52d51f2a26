/*
 * Lays out a full-width row made of an optional leading image and a column of optional text lines.
 * The row is clickable only when a click handler is passed. The image is loaded from a URL, from a
 * drawable resource, or from both. Each image takes weight 3 against the text column's weight 6.
 * Any null text argument simply omits its line.
 */
package com.obtenor.mpx.app.view.compose.clo.shared

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import com.obtenor.mpx.app.view.compose.modules.AsyncImageNullable
import com.obtenor.mpx.app.view.compose.modules.TextSubtitle
import com.obtenor.mpx.app.view.compose.modules.TextTitle

@Composable
fun ImageTextRow(
    url: String?=null,
    @DrawableRes drawableRes: Int? = null,
    imageW : Dp = 40.dp,
    imageH : Dp = 40.dp,
    titleText : String?=null,
    subTitleText: String?=null,
    descriptionText : String?=null,
    onClick: (()->Unit)? =null,
    modifier: Modifier = Modifier
) {
    // IntrinsicSize.Min makes the row as tall as its tallest child needs, instead of stretching to
    // the available height.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .iff(onClick != null){
                // The clickable is built in the block that iff receives along with the onClick !=
                // null condition. The safe call still guards the invocation.
                clickable {
                    onClick?.invoke()
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically


    ) {
        // There is no else between the URL and drawable branches, so passing both draws two images
        // side by side. With one image and the text column, the weights split the width 3:6,
        // giving the text about two thirds.
        if(url!=null){
            AsyncImageNullable(
                url,
                ContentScale.Fit,
                Modifier
                    .weight(3f)
                    .size(imageW, imageH)
            )
        }
        if(drawableRes != null) {

            Image(
                modifier = Modifier
                    .weight(3f)
                    .size(imageW, imageH),
                contentScale = ContentScale.Fit,
                painter = painterResource(id = drawableRes), contentDescription = "thumbnail image"
            )
        }
        // The padding applies inside the column's weighted slot, so the text is inset 8dp from the
        // image and the row edges.
        Column(
            modifier = Modifier
                .padding(8.dp)
                .weight(6f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            if(titleText !=null){

                TextTitle(text = titleText)
            }
            if(subTitleText !=null) {

                TextSubtitle(text = subTitleText)
            }
            if(descriptionText !=null) {

            // The description uses body1 from the theme directly, unlike the title and subtitle,
            // which go through shared text composables.
            Text(
                descriptionText,
                style = MaterialTheme.typography.body1
            )
            }

        }
    }
}
