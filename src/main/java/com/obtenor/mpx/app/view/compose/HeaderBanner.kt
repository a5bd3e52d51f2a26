/*
 * Renders one banner image that loads asynchronously and reports taps with the banner itself.
 */
package com.obtenor.mpx.app.view.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.obtenor.mpx.app.model.configdatav3.new_.Banner

/** One page of the home header: the banner's image, tapped to follow its action. */
@Composable
fun HeaderBanner(banner: Banner, onClick: (Banner) -> Unit) {
    // Crop fills the full width at a fixed 150dp height, trimming the image instead of
    // letterboxing; the banner id serves as its accessibility text.
    AsyncImage(
        model = banner.imageUrl,
        contentDescription = banner.id,
        contentScale = ContentScale.Crop,
        modifier = Modifier.fillMaxWidth().height(150.dp).clickable { onClick(banner) }
    )
}
