/*
 * Renders one row of the offer history: a merchant logo, a middle column with merchant name,
 * description, optional dates and an optional progress bar, and a right column with the miles
 * amount and an Awarded or Pending status. Every displayed value is derived up front from the
 * nullable item, with empty text, zero or Pending as fallbacks, so the row can still be laid out
 * with no item. A tap hands the item to the optional callback.
 */
package com.obtenor.mpx.app.view.compose.cloual.main.offershistory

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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.enum_.CLOMilesType
import com.obtenor.mpx.app.enum_.CLOOfferType
import com.obtenor.mpx.app.extension.offerDates
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOMpxOfferHistoryItem
import com.obtenor.mpx.app.ui.theme.appColorBlack
import com.obtenor.mpx.app.ui.theme.appColorBlueDark
import com.obtenor.mpx.app.v3.extension.iff
import com.obtenor.mpx.app.view.compose.clo.shared.CLOMiles
import com.obtenor.mpx.app.view.compose.cloual.shared.CLOUALRewardProgressBar2
import com.obtenor.mpx.app.view.compose.modules.AsyncImageNullable
import java.util.Locale

@Composable
fun CLOUALOfferHistoryItem(
    item: CLOMpxOfferHistoryItem? = null,
    onCLOOfferHistoryItemClick : ((CLOMpxOfferHistoryItem) -> Unit)? = null,
    modifier: Modifier = Modifier) {

    // The merchant name is lowercased with Locale.ROOT, so the logo file name does not change with
    // the device language.
    val imageUrl: String = "https://assets.offers-cdn.example/v3/CLO_demo/" + "${item?.merchantName?.lowercase(Locale.ROOT)}" + "_logo.jpg"
    val merchantName: String = "${item?.merchantName ?: ""}"
    val offerDescription: String = "${item?.offerDescription ?: ""}"
    // A null item or a null milesAwarded counts as not awarded, so both show Pending.
    val status: String =  if (item?.milesAwarded == true) "Awarded" else "Pending"
    // Falls back to 0 miles when there is no item or no amount.
    val offerAwardAmount: Int =  item?.offerAwardAmount ?: 0
    val offerDates = item?.offerDates()
    val offerType = CLOOfferType.findBy(item?.offerSpendType)

    // The caller's modifier is applied first and the row's own sizing and click handling are
    // chained after it.
    val clickableModifier = modifier.then(
        Modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .iff(onCLOOfferHistoryItemClick != null) {
                clickable {
                    // The click does nothing unless both the callback and the item are non-null;
                    // with a null item the tap is silently ignored.
                    onCLOOfferHistoryItemClick?.let {
                        item?.let {
                            onCLOOfferHistoryItemClick.invoke(item)
                        }

                    }
                }
            }
    )

    Row(modifier = clickableModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        AsyncImageNullable(
            url = imageUrl,
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .size(60.dp)
                .padding(start = 8.dp)
        )

        // weight(1f) gives this column all the width left between the 60dp logo and the 120dp
        // miles column.
        Column(modifier = Modifier
            .padding(start = 16.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
            .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = merchantName,
                style = MaterialTheme.typography.h3,
                textAlign = TextAlign.Start,
                color = appColorBlack)
            Text(
                text = offerDescription,
                style = MaterialTheme.typography.h4,
                textAlign = TextAlign.Start, color = appColorBlueDark)

            // The date line is left out entirely when offerDates() returns null.
            offerDates?.let {
                Text(text = offerDates,
                    style = MaterialTheme.typography.body1)
            }

            // Only SpendMultiple and PunchCard offers show progress; other offer types, including
            // one that findBy did not match, get no bar.
            if(offerType == CLOOfferType.SpendMultiple || offerType == CLOOfferType.PunchCard) {
                CLOUALRewardProgressBar2(offerHistoryItem = item,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(30.dp))
            }
        }

        Column(modifier = Modifier
            .width(120.dp)
            .padding(start = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
            ) {
            CLOMiles(miles = offerAwardAmount,
                type = CLOMilesType.Miles,
                isEnrolled = item?.milesAwarded == true,
                modifier = Modifier
                    .width(120.dp)
                    .height(90.dp))
            Text(text = status,
                style = MaterialTheme.typography.body1)
        }

    }
}
