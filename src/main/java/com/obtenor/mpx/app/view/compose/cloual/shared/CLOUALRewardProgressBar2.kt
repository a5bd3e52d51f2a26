/*
 * Draws a full-size bar that shows how far a reward offer has progressed, with a centered text
 * label on top. The offer type is resolved from the history item's spend type. Punch cards measure
 * progress by counts and spend-multiple offers by dollar amounts, while any other type gets a zero
 * fraction and a blank label. Both the fraction and the label are recomputed from the same item
 * fields on every recomposition.
 */
package com.obtenor.mpx.app.view.compose.cloual.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.obtenor.mpx.app.enum_.CLOOfferType
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOMpxOfferHistoryItem
import com.obtenor.mpx.app.ui.theme.appColorGray
import com.obtenor.mpx.app.ui.theme.appColorGreen
import com.obtenor.mpx.app.ui.theme.appColorWhite

@Composable
fun CLOUALRewardProgressBar2(
    offerHistoryItem: CLOMpxOfferHistoryItem? = null,
    modifier: Modifier = Modifier
) {
    // Only PunchCard and SpendMultiple are handled below; every other result falls to the else
    // branches.
    val offerType = CLOOfferType.findBy(offerHistoryItem?.offerSpendType)

    // Fraction of the goal reached: punch count for punch cards, spent amount for spend offers
    val progress = when (offerType) {
        // For example, 3 punches of a 10-punch goal gives 0.3, a 30% fill.
        CLOOfferType.PunchCard ->
            (offerHistoryItem?.offerSpendCountActual?.toDouble() ?: 0.0) /
                (offerHistoryItem?.offerSpendCountGoal?.toDouble() ?: 0.0)
        // For example, $45 spent toward a $60 goal gives 0.75.
        CLOOfferType.SpendMultiple ->
            (offerHistoryItem?.offerSpendAmountActual ?: 0.0) /
                (offerHistoryItem?.offerSpendAmountGoal ?: 0.0)
        else -> 0.0
    }

    val label = when (offerType) {
        CLOOfferType.PunchCard ->
            "${offerHistoryItem?.offerSpendCountActual ?: 0}/${offerHistoryItem?.offerSpendCountGoal ?: 0} goal"
        // Amounts are truncated by toInt, so 45.99 of 60.0 reads "$45/$60 goal"; the backslash
        // makes the dollar sign literal instead of starting a template.
        CLOOfferType.SpendMultiple ->
            "\$${(offerHistoryItem?.offerSpendAmountActual ?: 0.0).toInt()}/\$${(offerHistoryItem?.offerSpendAmountGoal ?: 0).toInt()} goal"
        else -> ""
    }

    // Logs the merchant and the computed fraction on every recomposition.
    mplog("${offerHistoryItem?.merchantName} progress: $progress")
    // For one specific merchant name, the raw punch counts are logged as well.
    if (offerHistoryItem?.merchantName == "STARBUCKS") {
        mplog("OfferSpendCountActual: ${offerHistoryItem?.offerSpendCountActual}")
        mplog("OfferSpendCountGoal: ${offerHistoryItem?.offerSpendCountGoal}")
    }

    // The gray background shows through the unfilled part of the bar.
    Box(
        modifier = modifier.then(
            Modifier
                .fillMaxSize()
                .background(appColorGray)
        )
    ) {
        // The Double fraction is narrowed to Float, the type the indicator takes.
        LinearProgressIndicator(
            progress = progress.toFloat(),
            modifier = Modifier.fillMaxSize(),
            color = appColorGreen
        )
        // White text is centered over the bar, which shares the Box with it.
        Text(
            text = label,
            modifier = Modifier.align(Alignment.Center),
            color = appColorWhite,
            style = MaterialTheme.typography.h4
        )
    }
}
