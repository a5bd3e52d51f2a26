/*
 * Shows a MainItem of the banner type as a rounded web view, sized either by a width-to-height
 * ratio or by a fixed height. The item's three optional callbacks are wrapped and handed to
 * WebViewAndroidView, which decides when each one fires.
 */
package com.obtenor.mpx.app.view.compose

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.enum_.MainItemType
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.configdatav3.new_.MainItem
import com.obtenor.mpx.app.v3.extension.iff
import com.obtenor.mpx.app.v3.extension.getProgramColor

@Composable
fun MainItemBanner(mainItem: MainItem,
                   onClick:((MainItem) -> Unit)? = null,
                   onClickDeeplink: ((Uri) -> Unit)? = null,
                   onPageFinished: ((MainItem) -> Unit)? = null,
                   modifier: Modifier = Modifier) {
    val url = mainItem.url
    // This log runs on every composition of this function, including for items that are then
    // skipped.
    mplog("MainItemBanner: onClick: ${onClick} ${mainItem}")

    // Nothing is drawn for other item types or when there is no url.
    if (mainItem.type != MainItemType.Banner.type || url == null) return

    // A positive whRatio sizes by aspectRatio, so 320dp wide at 2.0 gives 160dp tall. A null or
    // 0.0 ratio uses mainItem.height, or 120 dp when that is null. A negative ratio meets neither
    // condition.
    val mod = modifier.then(Modifier.fillMaxWidth()
        .iff(mainItem.whRatio != null && mainItem.whRatio!! > 0) {
            aspectRatio(mainItem.whRatio!!)
        }.iff(mainItem.whRatio == null || mainItem.whRatio == 0.0f) {
            height((mainItem.height ?: 120).dp)
        }.background(mainItem.getProgramColor())
        .clip(
            RoundedCornerShape(8.dp)
        ))
    // The lambdas are passed in this order, and each one does nothing when its callback is null.
    WebViewAndroidView(
        url,
        mod,
        {
            onPageFinished?.invoke(mainItem)
        },
        {
            onClick?.invoke(mainItem)
        },
        {
            // The Uri from the web view is passed on unchanged.
            onClickDeeplink?.invoke(it)
        }
    )
}
