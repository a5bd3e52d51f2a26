/*
 * Draws one rounded grey row inviting the user to add a promo code and passes the button tap to
 * the caller. It holds no state, so swapping in an input field is up to the caller.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.reservationDetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obtenor.mpx.app.ui.theme.AppColorBlack

/**
 * Collapsed promo code row - "Have a promo code?" with a button to add one.
 */
@Composable
fun PPNPromoCodeCollapsedView(
    onAddPromoCodeClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The outer Box gives the margin around the row, while the Row's own padding below is its
    // inner spacing.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp)
    ) {
        // Clipping comes before the background so the fill has rounded corners, and the padding
        // comes after it so the grey reaches the row's edges.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xFFF2F2F7))
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives this label the leftover width, which pushes the button to the row's
            // end; fontSize here overrides the size from body1.
            Text(
                text = "Have a promo code?",
                color = AppColorBlack,
                style = MaterialTheme.typography.body1,
                fontSize = 14.sp,
                modifier = Modifier.weight(1f)
            )
            // Zero content padding drops the button's default inner spacing, so its label lines up
            // with the row's 16 dp end padding.
            TextButton(
                onClick = onAddPromoCodeClick,
                contentPadding = PaddingValues(0.dp)
            ) {
                Text(
                    text = "Click to Add",
                    color = AppColorBlack,
                    style = MaterialTheme.typography.body1,
                    fontSize = 14.sp
                )
            }
        }
    }
}
