/*
 * Shows the enrolled accounts as a vertical list, followed by a clickable row for linking another
 * account. Each account is handed to CLOAccountListItem with the delete callback, which receives
 * that account when used. Tapping the row calls onEnrollAccountClick. The row's label switches
 * between two string resources depending on whether any accounts exist.
 */
package com.obtenor.mpx.app.view.compose.cloual.main.accounts

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.helper.getStr
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOAccount

/**
 * A null list and an empty list are handled alike: no items are drawn, and only the link row
 * appears, with the new-account label.
 */
@Composable
fun CLOUALEnrolledAccounts(
    accounts: List<CLOAccount>?,
    onEnrollAccountClick: () -> Unit,
    onDeleteAccountClick: (CLOAccount) -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first; full width and 12dp padding are chained after it.
    Column(
        modifier.then(
            Modifier
                .fillMaxWidth()
                .padding(12.dp)
        ),
        Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (!accounts.isNullOrEmpty()) {
            // Accounts are composed in list order, so duplicate entries give duplicate rows.
            for (account in accounts) {
                CLOAccountListItem(account, onDeleteAccountClick)
            }
        }

        // Link another account
        Row(
            modifier.then(
                Modifier
                    .height(IntrinsicSize.Min)
                    .fillMaxWidth()
                    .clickable { onEnrollAccountClick() }
            ),
            Arrangement.Start,
            Alignment.CenterVertically
        )
        {
            // The icon is fixed at 25dp, and ContentScale.Fit keeps its aspect ratio within that
            // box.
            Image(
                painter = painterResource(R.drawable.ic_add_link),
                contentDescription = "link account image",
                modifier = Modifier.size(25.dp, 25.dp),
                contentScale = ContentScale.Fit,
            )
            // With no accounts the label is register_new_account; with one or more it is
            // register_another_account. weight(1f) gives the text the width left over beside the
            // icon.
            Text(
                text = if (accounts.isNullOrEmpty()) getStr(R.string.register_new_account) else getStr(R.string.register_another_account),
                modifier = Modifier
                    .padding(8.dp)
                    .weight(1f),
                style = MaterialTheme.typography.body1, textAlign = TextAlign.Start,
            )
        }

    }
}
