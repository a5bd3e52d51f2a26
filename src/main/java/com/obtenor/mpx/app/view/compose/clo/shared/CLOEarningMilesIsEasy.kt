/*
 * Shows the localized "earning miles is easy" string as a single Text in the theme's body1 style.
 */
package com.obtenor.mpx.app.view.compose.clo.shared

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.helper.getStr

@Composable
fun CLOEarningMilesIsEasy() {
    Text(
        text = getStr(R.string.clo_earning_miles_is_easy),
        style = MaterialTheme.typography.body1
    )
}
