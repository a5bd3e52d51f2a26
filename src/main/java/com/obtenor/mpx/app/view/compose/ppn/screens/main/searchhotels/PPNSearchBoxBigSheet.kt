package com.obtenor.mpx.app.view.compose.ppn.screens.main.searchhotels

import androidx.compose.runtime.Composable

// Empty placeholder content
private var lambda_1: @Composable () -> Unit = {
}
