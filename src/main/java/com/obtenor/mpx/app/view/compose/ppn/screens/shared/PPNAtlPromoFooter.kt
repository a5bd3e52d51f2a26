/*
 * Renders one gray body2 line for a hotel stay's promo, built from an AtlPromo.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.shared

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.obtenor.mpx.app.model.api.priceline.others.AtlPromo
import com.obtenor.mpx.app.ui.theme.appColorGrayDark

/** The applied promo code and the miles it adds, under the miles earned for a stay. */
@Composable
fun PPNAtlPromoFooter(promoData: AtlPromo, modifier: Modifier = Modifier) {
    // A missing code or description prints as nothing and missing miles print as 0, so code
    // "SPRING" with 500 miles and no description reads "Promo SPRING: +500 miles. ".
    Text(
        text = "Promo ${promoData.promoCode.orEmpty()}: +${promoData.promoMiles ?: 0} miles. ${promoData.promoDescription.orEmpty()}",
        color = appColorGrayDark,
        style = MaterialTheme.typography.body2,
        modifier = modifier
    )
}
