/*
 * Builds the vertically scrolling account screen: a heading chosen by whether any accounts exist,
 * the enrolled-account list, an earning-miles section, then two underlined links. It holds no
 * state of its own. Enroll and delete callbacks go to the account list, while the terms and
 * privacy callbacks go to the links.
 */
package com.obtenor.mpx.app.view.compose.cloual.main.accounts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOAccount
import com.obtenor.mpx.app.view.compose.clo.shared.CLOEarningMilesIsEasy
import com.obtenor.mpx.app.view.compose.clo.shared.ClickableUnderlineText

@Composable
fun CLOUALAccounts(
    isLoading: Boolean,
    accounts: List<CLOAccount>?,
    onCLOTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    onEnrollAccountClick: () -> Unit,
    onDeleteAccountClick: (CLOAccount) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxWidth()
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null list and an empty list both select no_enrolled_accounts; a list with one or more
        // entries selects accounts_currently_enrolled.
        val strText = getStr(if (accounts.isNullOrEmpty()) R.string.no_enrolled_accounts else R.string.accounts_currently_enrolled)

        // The zero bottom padding keeps the heading close to the list under it.
        Text(
            text = strText,
            style = MaterialTheme.typography.h3,
            modifier = Modifier.padding(12.dp, 12.dp, 12.dp, 0.dp)
        )
        // The list is passed on unchanged, null included, with the enroll and delete callbacks.
        CLOUALEnrolledAccounts(
            accounts, onEnrollAccountClick, onDeleteAccountClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 12.dp)
        )
        CLOEarningMilesIsEasy()
        // The top and bottom padding separate this link from the section above and from the
        // privacy link below.
        ClickableUnderlineText(onClickableTextClick = { onCLOTermsClick() }, text = getStr(R.string.clo_read_offers_terms),
            modifier = Modifier.padding(top = 12.dp, bottom = 12.dp)
            )
        ClickableUnderlineText(onClickableTextClick = { onPrivacyClick() }, text = getStr(R.string.clo_read_mpx_privacy_policy))
    }
}
