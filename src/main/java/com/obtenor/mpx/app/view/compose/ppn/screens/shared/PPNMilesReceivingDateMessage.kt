/*
 * Shows a centred notice of the date the reward miles will arrive, but only when the refund type
 * is Full or Partial. For any other refund type the composable draws nothing. The date string is
 * put into the sentence exactly as passed in.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.shared

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.enum_.PPNRefundType
import com.obtenor.mpx.app.ui.theme.appColorBlack

@Composable
fun PPNMilesReceivingDateMessage(
    rewardMilesReceivingDate: String,
    refundType: PPNRefundType
) {

    //if the refund type is full or partial, display the reward miles receiving date
    if(refundType == PPNRefundType.Full || refundType == PPNRefundType.Partial){
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "You will receive the reward miles on $rewardMilesReceivingDate",
                modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
                color = appColorBlack,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body2
            )
        }
    }

}
