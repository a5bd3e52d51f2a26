/*
 * Shows three tappable text-arrow rows, for hotel policies, terms and conditions, and the privacy
 * policy, stacked in one column. Each row passes its tap straight to a callback supplied by the
 * caller.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.view.compose.modules.TextArrowRow

@Composable
fun PPNConditionsTermsPrivacy(onBookingConditionsClick: () -> Unit, onTermsClick: () -> Unit, onPrivacyClick: () -> Unit, onShowCancelationDetailsClick: (() -> Unit)? = null) {
    // Rows sit 8dp apart inside 12dp padding on every side, and Alignment.End pushes any row
    // narrower than the column to its trailing edge.
    Column(
        modifier = Modifier
            .padding(12.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.End
    ) {
        // The hotel policies label is wired to onBookingConditionsClick, so the label and the
        // callback have different names.
        TextArrowRow(text = stringResource(R.string.hotel_policies), onClick = onBookingConditionsClick)
        TextArrowRow(text = stringResource(R.string.terms_and_conditions), onClick = onTermsClick)
        TextArrowRow(text = stringResource(R.string.privacy_policy), onClick = onPrivacyClick)
    }
}
