/*
 * Builds the hotel sheet contents: most turn model lists into plain text lines for the shared
 * SheetList, while the details and cancellation-policy sheets hand off to other composables.
 */
package com.obtenor.mpx.app.view.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.enum_.PPNRefundType
import com.obtenor.mpx.app.model.api.priceline.others.AmenityData2
import com.obtenor.mpx.app.model.api.priceline.others.CancellationDetails
import com.obtenor.mpx.app.model.api.priceline.others.PolicyData
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.view.compose.modules.CloseButton
import com.obtenor.mpx.app.view.compose.modules.TextTitle
import com.obtenor.mpx.app.view.compose.ppn.screens.hotelDetails.PPNCancelationPolicy

/** The bottom sheets of the hotel details and reservation screens: a titled list of lines each. */
@Composable
private fun SheetList(title: String, lines: List<String>, onClose: (() -> Unit)? = null) {
    // A Box so the optional close button can be drawn over the top-right corner of the scrolling
    // column.
    Box(Modifier.background(appColorWhite).fillMaxWidth()) {
        // Scrolls so long lists stay reachable.
        Column(Modifier.padding(12.dp).verticalScroll(rememberScrollState())) {
            TextTitle(title, modifier = Modifier.padding(bottom = 8.dp))
            lines.forEach { Text(it, modifier = Modifier.padding(vertical = 4.dp)) }
        }
        // Drawn last, so it sits above the column; sheets built without onClose have no close
        // button.
        onClose?.let { CloseButton(Modifier.align(Alignment.TopEnd), it) }
    }
}

@Composable
internal fun HotelDetailsContent(activity: PPNHotelDetailsActivity) = activity.PPNHotelDetailsComposableContent()

@Composable
internal fun FullAmenitiesContent(amenities: List<AmenityData2>) = SheetList("Amenities", amenities.mapNotNull { it.name })

@Composable
internal fun CancellationDetailsContent(details: List<CancellationDetails>) =
    SheetList("Cancellation policy", details.mapNotNull { it.description })

@Composable
internal fun RoomPolicyContent(onClose: () -> Unit, activity: PPNHotelDetailsActivity, policies: List<PolicyData>) =
    SheetList("Room policies", policies.flatMap { listOfNotNull(it.title) + it.paragraphData.orEmpty() }, onClose)

@Composable
internal fun BookingConditionsSheet(policyData: List<PolicyData>) =
    SheetList("Booking conditions", policyData.flatMap { listOfNotNull(it.title) + it.paragraphData.orEmpty() })

@Composable
internal fun CancelationPolicyContent(chargeAmount: Double, refundType: PPNRefundType, checkIn: String, details: List<CancellationDetails>) =
    PPNCancelationPolicy(chargeAmount, refundType, checkIn, details, modifier = Modifier.background(appColorWhite))
