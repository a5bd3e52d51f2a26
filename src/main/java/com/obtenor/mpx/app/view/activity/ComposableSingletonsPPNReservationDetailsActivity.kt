/*
 * Holds a shared composable lambda that fills a button's row content with an image rather than
 * text.
 */
package com.obtenor.mpx.app.view.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.obtenor.mpx.app.R

/**
 * Loads the drawable through painterResource and scales it with ContentScale.Fit, so the whole
 * image stays visible and keeps its aspect ratio; the content description gives accessibility
 * services a label.
 */
internal val googlePayButtonContent: @Composable RowScope.() -> Unit = {
    Image(
        painterResource(id = R.drawable.pay_with_googlepay_button_content),
        contentDescription = "Google Pay button",
        contentScale = ContentScale.Fit
    )
}
