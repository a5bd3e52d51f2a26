/*
 * Declares MapAndroidView, a composable with no parameters whose body emits nothing.
 */
package com.obtenor.mpx.app.view.compose.modules

import androidx.compose.runtime.Composable

@Composable
fun MapAndroidView() {
}
