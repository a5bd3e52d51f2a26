/*
 * Builds the reward-miles notice from a PPNReservation, picking past or future wording and the
 * date to show from the award state and the available timestamps. Nothing is drawn for a cancelled
 * reservation. Otherwise the sentence is centred in a full-width box, with the same padding,
 * colour and style as PPNMilesReceivingDateMessage.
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
import com.obtenor.mpx.app.enum_.PPNItineraryStatus
import com.obtenor.mpx.app.enum_.PPNRewardMilesStatus
import com.obtenor.mpx.app.extension.ppnRewardDateOnFormatDate
import com.obtenor.mpx.app.extension.ppnUTCTimestampFormat
import com.obtenor.mpx.app.model.api.priceline.others.PPNReservation
import com.obtenor.mpx.app.ui.theme.appColorBlack

@Composable
fun PPNMilesReceivingDateMessage2(reservation: PPNReservation) {

    // Only a raw value of 1 maps to Awarded, and every other value is treated as NotAwarded.
    val rewardMilesStatus:PPNRewardMilesStatus = if(reservation.rewardMilesStatus == 1){
        PPNRewardMilesStatus.Awarded
    }else{
        PPNRewardMilesStatus.NotAwarded
    }

    // Both dates fall back to an empty string when the source field is null, so the checks below
    // test for emptiness instead of null.
    var rewardMilesReceivingDate = reservation.rewardMilesReceivingDate?.ppnRewardDateOnFormatDate() ?: ""
    var rewardMilesReceivingDateTimeStamp = reservation.rewardMilesTimestamp?.ppnUTCTimestampFormat() ?: ""


    val isCancelled = reservation.status == PPNItineraryStatus.Canceled.value


    if(!isCancelled){

        // Past-tense wording needs both the Awarded state and a non-empty formatted timestamp. For
        // example, an Awarded reservation with a null rewardMilesTimestamp still reads "You will
        // receive the reward miles on" followed by the planned date.
        val message = if(rewardMilesStatus == PPNRewardMilesStatus.Awarded && rewardMilesReceivingDateTimeStamp.isNotEmpty()){
            "You received the reward miles on"
        }else{
            "You will receive the reward miles on"
        }

        // This uses the same condition as the message, so the awarded timestamp replaces the
        // planned date only when the past-tense wording is shown.
        if(rewardMilesStatus == PPNRewardMilesStatus.Awarded && rewardMilesReceivingDateTimeStamp.isNotEmpty()){
            rewardMilesReceivingDate = rewardMilesReceivingDateTimeStamp
        }

        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "$message $rewardMilesReceivingDate",
                modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
                color = appColorBlack,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body2
            )
        }
    }
}
