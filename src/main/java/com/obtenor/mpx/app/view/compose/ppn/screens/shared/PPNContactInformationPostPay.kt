/*
 * Places the post-pay billing contact block above the guest-name block in a full-width column
 * aligned to the top and start.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.obtenor.mpx.app.model.api.priceline.others.RoomData4

@Composable
fun PPNContactInformationPostPay(
    customerName: String,
    phoneNumber: String,
    roomData: List<RoomData4>? = null,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        PPNBillingContactPostPay(customerName, phoneNumber)

        // roomData is passed on unchanged, including its default of null, so handling of missing
        // room data is left to PPNGuestNamesPostPay.
        PPNGuestNamesPostPay(roomData)
    }
}
