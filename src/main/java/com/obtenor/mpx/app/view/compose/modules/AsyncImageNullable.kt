/*
 * Shows an image loaded from a URL, or a faded local placeholder drawable when the URL is null. A
 * non-null URL goes into a Coil image request with crossfade, and the same placeholder drawable
 * appears while that image loads.
 */
package com.obtenor.mpx.app.view.compose.modules

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.obtenor.mpx.app.R

@Composable
fun AsyncImageNullable(
    url: String?,
    contentScale: ContentScale = ContentScale.Fit,
    modifier: Modifier
    ) {
        // A null URL makes no request at all, and alpha 0.3 dims the placeholder so it reads as
        // missing content.
        if(url == null) {
            Image(
                painter = painterResource(id = R.drawable.default_placeholder),
                contentDescription = "default image",
                modifier = modifier
                      .alpha(0.3f),
                contentScale = contentScale
                )
        } else {
            // ImageRequest.Builder needs a Context, read here from the composition local.
            val context = LocalContext.current
            val request = ImageRequest.Builder(context)
                .data(url)
                .crossfade(true)
                .build()
            AsyncImage(
                model = request,
                contentDescription = stringResource(R.string.ppn_hotel_image_description),
                modifier = modifier,
                placeholder = painterResource(id = R.drawable.default_placeholder),
                contentScale = contentScale
            )
        }
    }
