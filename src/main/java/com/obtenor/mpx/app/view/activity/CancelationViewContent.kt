package com.obtenor.mpx.app.view.activity

import androidx.compose.runtime.Composable
import com.obtenor.mpx.app.enum_.PPNRefundType
import com.obtenor.mpx.app.ui.theme.AppTheme
import com.obtenor.mpx.app.view.compose.ppn.screens.cancelation.PPNCancelationView

/**
 * Always renders in the light theme, whatever the device setting; onClose is handed through
 * unchanged to PPNCancelationView.
 */
class CancelationViewContent constructor(
    private val refundType: PPNRefundType,
    private val checkIn: String,
    private val activity: PPNCompletedReservationDetailsActivity
) {
    @Composable
    operator fun invoke(onClose: () -> Unit) {
        AppTheme(darkTheme = false) {
            PPNCancelationView(refundType, checkIn, activity.viewModel, onCloseClick = onClose,
                onCancelReservationClick = { activity.viewModel.cancelReservation() })
        }
    }
}
