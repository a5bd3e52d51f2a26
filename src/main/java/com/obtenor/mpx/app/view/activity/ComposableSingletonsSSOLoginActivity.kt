/*
 * Holds two composable lambdas for button rows, each showing a resource string as black,
 * underlined body1 text so the button reads like a link.
 */
package com.obtenor.mpx.app.view.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextDecoration
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.ui.theme.appColorBlack

/**
 * Takes its text from the privacy_policy string resource via getStr and reads its typography from
 * the current MaterialTheme when composed.
 */
internal val privacyPolicyButtonContent: @Composable RowScope.() -> Unit = {
    Text(getStr(R.string.privacy_policy),
        color = appColorBlack,
        style = MaterialTheme.typography.body1,
        textDecoration = TextDecoration.Underline
    )

}
/**
 * Uses the same styling as privacyPolicyButtonContent with the terms_of_service string; change
 * both together to keep the two links matching.
 */
internal val termsOfServiceButtonContent: @Composable RowScope.() -> Unit = {
    Text(getStr(R.string.terms_of_service),
        color = appColorBlack,
        style = MaterialTheme.typography.body1,
        textDecoration = TextDecoration.Underline
    )
}
