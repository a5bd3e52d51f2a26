package com.obtenor.mpx.app.view.compose.cloual.main.contactus

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun CLOUALContactUs(
    modifier: Modifier = Modifier
) {
}
