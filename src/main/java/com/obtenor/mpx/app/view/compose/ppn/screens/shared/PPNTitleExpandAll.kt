/*
 * Draws a full-width header row with a section label at the start and an expand/collapse control
 * at the end. The caller owns the expanded state. This code only picks the arrow icon and its
 * description from isExpanded, and reports taps through onExpandChanged.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.ui.theme.appColorPPNTitleBG

@Composable
fun PPNTitleExpandAll(text: String, expandText: String, isExpanded: Boolean, onExpandChanged: () -> Unit) {
    Row(
        modifier = Modifier
            .background(appColorPPNTitleBG)
            .fillMaxWidth()
            .padding(start = 4.dp, top = 4.dp, end = 12.dp, bottom = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the label all the width left after the control text and icon, which
        // pushes those two to the end.
        Text(
            modifier = Modifier
                .padding(start = 8.dp)
                .weight(1f),
            text = text, fontSize = 15.sp, fontWeight = FontWeight.SemiBold
        )
        Text(
            modifier = Modifier
                .padding(end = 8.dp)
                .clickable { onExpandChanged.invoke() },
            text = expandText, fontSize = 14.sp
        )
        // The icon has its own clickable, so a tap on it or on expandText runs the same callback,
        // and neither tap changes isExpanded here.
        Icon(
            painter = painterResource(id = if (isExpanded) R.drawable.list_collapse_arrow else R.drawable.list_expand_arrow),
            contentDescription = if (isExpanded) "Collapse all" else "Expand all",
            modifier = Modifier
                .size(12.dp)
                .clickable { onExpandChanged.invoke() }
        )
    }
}
