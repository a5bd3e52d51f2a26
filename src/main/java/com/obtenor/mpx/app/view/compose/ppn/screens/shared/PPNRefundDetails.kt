/*
 * Declares a refund-details composable whose body is empty, so it emits nothing.
 */
package com.obtenor.mpx.app.view.compose.ppn.screens.shared

import androidx.compose.runtime.Composable

@Composable
fun PPNRefundDetails() {
}
