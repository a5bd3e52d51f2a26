/*
 * Draws a horizontal strip holding a leading gap, a fixed-size icon and a text label. The strip
 * sits on a background colour inside a 2 dp border. The border colour comes from the view model's
 * searchBorderColor LiveData, so the row recomposes whenever that value changes. Integer size
 * parameters are turned into dp or sp at the point of use.
 */
package com.obtenor.mpx.app.view.compose.modules

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obtenor.mpx.app.ui.theme.appColorTransparent
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.v3.extension.iff
import com.obtenor.mpx.app.viewmodel.ppn.PPNMainViewModel

@Composable
fun IconTextRow2(
    viewModel: PPNMainViewModel,
    @DrawableRes iconDrawable: Int,
    text: String,
    fontSize: Int = 14,
    backgroundColor: Color = appColorWhite,
    leadingSpacerWidth: Int = 4,
    iconSize: Int = 14,
    onClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    // observeAsState yields null while the LiveData holds no value. In that case the border falls
    // back to appColorTransparent, so it takes up its 2 dp but shows nothing.
    val border = viewModel.searchBorderColor.observeAsState().value
        ?: appColorTransparent
    // The caller's modifier comes first, and this row's clickable, border and background are
    // chained after it with then.
    Row(
        modifier = modifier
            .then(
                Modifier
                    .iff(onClick != null) {
                        // The ?. is needed because onClick stays nullable inside this lambda, even
                        // though the non-null check is passed to iff.
                        clickable { onClick?.invoke() }
                    }
                    .border(2.dp, border)
                    .background(backgroundColor)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An empty Spacer with only start padding has exactly that width. With the default of 4
        // the icon starts 4 dp in from the border.
        Spacer(modifier = Modifier.padding(start = leadingSpacerWidth.dp))
        // The icon is drawn square at iconSize dp, so the default of 14 gives a 14 by 14 dp image.
        Image(
            painterResource(iconDrawable),
            contentDescription = "icon image",
            modifier = Modifier.size(iconSize.dp),
            contentScale = ContentScale.Fit,
        )
        // The explicit fontSize, 14 sp by default, takes precedence over the size in
        // typography.body1. The 8 dp horizontal padding separates the text from the icon and the
        // row end.
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 8.dp),
            fontSize = fontSize.sp,
            style = MaterialTheme.typography.body1
        )
    }
}
