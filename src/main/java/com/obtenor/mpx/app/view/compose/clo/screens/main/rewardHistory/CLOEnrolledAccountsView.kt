/*
 * Lays out a full-width column with a heading, the enrolled cards, a shared earning-miles block
 * and two underlined links, in that order. Taps on the links are not handled here; each is passed
 * to the caller's lambda.
 */
package com.obtenor.mpx.app.view.compose.clo.screens.main.rewardHistory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.clo.others.CLOEnrolledCard
import com.obtenor.mpx.app.view.compose.clo.shared.CLOEarningMilesIsEasy
import com.obtenor.mpx.app.view.compose.clo.shared.CLOEnrolledCardsView
import com.obtenor.mpx.app.view.compose.clo.shared.ClickableUnderlineText

@Composable
fun CLOEnrolledAccountsView(
    isLoading: Boolean,
    enrolledCards: List<CLOEnrolledCard>?,
    onCLOTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The column's 12dp padding adds to the heading's own 12dp, so the heading text sits 24dp from
    // the column's outer edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = getStr(R.string.accounts_currently_enrolled),
            modifier = Modifier
                .padding(12.dp),
            style = MaterialTheme.typography.h5
        )

        // The card list goes through unchanged, null included, and its bottom padding spaces it
        // from the block below.
        CLOEnrolledCardsView(
            enrolledCards,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 12.dp)
        )

        CLOEarningMilesIsEasy()

        // Only this link carries vertical padding, so the 12dp gap above the privacy link comes
        // from here.
        ClickableUnderlineText(
            getStr(R.string.clo_read_offers_terms),
            onCLOTermsClick,
            modifier = Modifier
                .padding(top = 12.dp, bottom = 12.dp)
        )

        ClickableUnderlineText(
            getStr(R.string.clo_read_mpx_privacy_policy),
            onPrivacyClick
        )
    }
}
