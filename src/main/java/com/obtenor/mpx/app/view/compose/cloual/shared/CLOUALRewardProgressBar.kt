/*
 * Draws an offer's reward progress as a green bar over a gray box, with a centered label. The
 * offer type, looked up from offerSpendType, picks both the fill fraction and the label. Punch
 * cards use spend counts, spend-multiple offers use spend amounts, and any other type gets zero
 * fill and an empty label.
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
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOMpxOffer
import com.obtenor.mpx.app.ui.theme.appColorGray
import com.obtenor.mpx.app.ui.theme.appColorGreen
import com.obtenor.mpx.app.ui.theme.appColorWhite

@Composable
fun CLOUALRewardProgressBar(
    offer: CLOMpxOffer,
    modifier: Modifier = Modifier
){
    val offerType = CLOOfferType.findBy(offer.offerSpendType)
    // The branches yield Double or Int, so progress is a Number and becomes a Float only at the
    // indicator. For example, 3 of 10 punches gives 3.0 / 10 = 0.3, and a null actual count counts
    // as 0.
    val progress = when(offerType){
        CLOOfferType.PunchCard -> {
            ((offer.offerSpendCountActual ?: 0).toDouble() / (offer.offerSpendCountGoal ?: 0))
        }
        CLOOfferType.SpendMultiple -> {
            ((offer.offerSpendAmountActual ?: 0.0) / (offer.offerSpendAmountGoal ?: 0.0))
        }
        else -> { 0 }
    }
    val customProgressText = when(offerType){
        CLOOfferType.PunchCard -> {
            val actual = offer.offerSpendCountActual ?: 0
            val goal = offer.offerSpendCountGoal ?: 0
            "$actual/$goal goal"
        }
        // Amounts are truncated by toInt, so 45.7 of 100.0 reads "$45/$100 goal". The first $ in
        // each "$${...}" is a literal dollar sign.
        CLOOfferType.SpendMultiple -> {
            val actual = offer.offerSpendAmountActual ?: 0.0
            val goal = offer.offerSpendAmountGoal ?: 0.0
            "$${actual.toInt()}/$${goal.toInt()} goal"
        }
        else -> { "" }
    }
    // The gray background shows through the unfilled part of the track, and the label is drawn
    // after the indicator so it sits on top.
    Box(modifier = modifier.then(Modifier.fillMaxSize().background(appColorGray))){
        LinearProgressIndicator(progress = progress.toFloat(), modifier = Modifier.fillMaxSize(), color = appColorGreen)
        Text(
            customProgressText,
            modifier = Modifier.align(Alignment.Center),
            color = appColorWhite,
            style = MaterialTheme.typography.h4
        )
    }
}
