/*
 * Renders one account as a row holding an optional type icon, the account name with its masked
 * number, and a fixed-size delete button. The icon is looked up from the account's type string
 * through CLOAccountType. The button hands the same account back to the caller's callback, so the
 * list owner decides what deleting does.
 */
package com.obtenor.mpx.app.view.compose.cloual.main.accounts

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.obtenor.mpx.app.enum_.CLOAccountType
import com.obtenor.mpx.app.model.api.clo_ual.others.CLOAccount
import com.obtenor.mpx.app.ui.theme.appColorGrayLight
import com.obtenor.mpx.app.ui.theme.appColorPurple
import com.obtenor.mpx.app.ui.theme.appColorWhite
import com.obtenor.mpx.app.view.compose.modules.TextSubtitle
import com.obtenor.mpx.app.view.compose.modules.TextTitle

@Composable
fun CLOAccountListItem(
    account: CLOAccount,
    onDeleteAccountClick: ((account: CLOAccount) -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied before the height and width. IntrinsicSize.Min makes the
    // row as tall as its tallest child needs.
    Row(
        modifier = modifier
            .then(
                Modifier
                    .height(IntrinsicSize.Min)
                    .fillMaxWidth()
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null type is passed as an empty string. If no matching type or icon is found, no image
        // is drawn, and the text column starts at the row's left edge.
        val type = CLOAccountType.fromType(account.type ?:"")
        val icon = type?.icon
        icon?.let{
            Image(
                painter = painterResource(it),
                contentDescription = "account type image",
                modifier = Modifier.size(25.dp, 25.dp),
                contentScale = ContentScale.Fit,
            )
        }
        // weight(1f) gives the text the width left over after the 25dp icon and the 100dp button.
        Column(
            modifier = Modifier
                .padding(8.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // Null fields become empty strings so the text still renders. For example, name
            // "Checking" and mask "1234" give "Checking ending in 1234".
            val name = account.name ?:""
            val mask = account.mask ?:""

            TextTitle(name)
            TextSubtitle(
                "$name ending in $mask"
            )
        }

        // When no callback is given, a click does nothing.
        Button(
            onClick = {
                onDeleteAccountClick?.invoke(account)
            },
            modifier = Modifier.size(100.dp,height=44.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = appColorPurple,
                contentColor = appColorWhite,
                disabledBackgroundColor = appColorGrayLight,
                disabledContentColor = appColorWhite
            ),
            content = deleteButtonContent
        )
    }
}
