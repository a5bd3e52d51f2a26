/*
 * Renders one row of an offer reward history list. It derives display strings from a
 * CLOMpxOfferHistoryItem and falls back to defaults for null fields. It then lays out a logo
 * image, a weighted text column and a fixed-width miles column side by side. The row is made
 * clickable only when a click callback is supplied.
 */
package com.obtenor.mpx.app.view.compose.cloual.main.rewardhistory

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.enum_.CLOMilesType
import com.obtenor.mpx.app.extension.toTwoDecimalsCommaSeparated
import com.obtenor.mpx.app.extension.offerDates
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOMpxOfferHistoryItem
import com.obtenor.mpx.app.v3.extension.iff
import com.obtenor.mpx.app.view.compose.clo.shared.CLOMiles
import com.obtenor.mpx.app.view.compose.modules.AsyncImageNullable

/**
 * Each field may be null; the callback is also nullable, and whatever it returns is ignored.
 */
@Composable
fun CLOUALRewardHistoryItem2(
    offerHistoryItem: CLOMpxOfferHistoryItem,
    onOfferHistoryItemClick: ((CLOMpxOfferHistoryItem) -> Unit?)? = null,
    modifier: Modifier = Modifier,
) {
    // The logo path is built from the lowercased merchant name, while the displayed name falls
    // back to an empty string.
    val imageURL = """https://assets.offers.example/v3/CLO_demo/${offerHistoryItem.merchantName?.lowercase()}_logo.jpg"""
    val merchantName = offerHistoryItem.merchantName.orEmpty()
    // A null milesAwarded is treated like false, so the status reads Pending.
    val awardedStatus = if (offerHistoryItem.milesAwarded == true) "Awarded" else "Pending"
    val currentUserSpend = (offerHistoryItem.currentUserSpend ?: 0.0).toTwoDecimalsCommaSeparated()
    val spendTarget = (offerHistoryItem.offerSpendAmountGoal ?: 0.0).toTwoDecimalsCommaSeparated()
    val availableMiles = offerHistoryItem.offerAwardAmount ?: 0
    // offerDates() may return null, in which case the date line below is omitted entirely.
    val offerDates = offerHistoryItem.offerDates()
    Row(
        modifier = modifier.then(
            Modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth()
                .iff(onOfferHistoryItemClick != null) {
                    clickable {
                        onOfferHistoryItemClick?.invoke(offerHistoryItem)
                    }
                }
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    )
    {
        // Because padding follows size, the 60dp box keeps only 52dp of width for the image
        // itself.
        AsyncImageNullable(url = imageURL,
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .size(60.dp)
                .padding(start = 8.dp))
        // weight(1f) gives this column all width left after the 60dp image and the 120dp miles
        // column.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = merchantName, style = MaterialTheme.typography.h3)
            if (offerDates != null) {
                Text(text = offerDates, style = MaterialTheme.typography.body1)
            }
            // In each "$${", the first dollar is a literal currency sign and the second opens the
            // template.
            Text(
                text = "$${currentUserSpend} of $${spendTarget} goal",
                style = MaterialTheme.typography.body1
            )
        }
        Column(
            modifier = Modifier
                .width(120.dp)
                .padding(start = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CLOMiles(
                miles = availableMiles,
                CLOMilesType.Miles,
                isEnrolled = offerHistoryItem.milesAwarded == true,
                modifier = Modifier
                    .width(120.dp)
                    .height(90.dp),
            )
            Text(
                text = awardedStatus,
                style = MaterialTheme.typography.body1
            )
        }
    }
}
