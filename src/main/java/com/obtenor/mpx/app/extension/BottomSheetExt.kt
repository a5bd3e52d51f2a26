/*
 * Adds and removes a Compose sheet laid over the activity's content view, which is found again by
 * a fixed tag. Both the scrim and the content close the sheet through hideBottomSheet.
 */
package com.obtenor.mpx.app.extension

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp

/**
 * Marks the ComposeView so hideBottomSheet can find it by tag among the content root's views.
 */
private const val BOTTOM_SHEET_TAG = "composeBottomSheet"

/**
 * Shows content in a sheet over the bottom of the activity, above a scrim that closes it. The
 * content gets the action that closes the sheet. With wrapWithBottomSheetUI the sheet has rounded
 * top corners.
 */
fun Activity.showAsBottomSheet(wrapWithBottomSheetUI: Boolean = false, content: @Composable (() -> Unit) -> Unit) {
    // Clearing first keeps at most one tagged sheet in the content root; if that root is missing,
    // nothing is shown.
    hideBottomSheet()
    (findViewById<ViewGroup>(android.R.id.content) ?: return).addView(ComposeView(this).apply {
        tag = BOTTOM_SHEET_TAG
        setContent {
            val hide = { hideBottomSheet() }
            Box(Modifier.fillMaxSize()) {
                // A full-size scrim of half-opacity black drawn under the Surface, so a tap
                // anywhere outside the sheet removes the whole view.
                Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f)).clickable(onClick = hide))
                Surface(
                    modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
                    shape = if (wrapWithBottomSheetUI) RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp) else RectangleShape
                ) {
                    content(hide)
                }
            }
        }
    })
}

/**
 * Does nothing when there is no content root or no tagged view.
 */
fun Activity.hideBottomSheet() {
    findViewById<ViewGroup>(android.R.id.content)?.let { root ->
        root.findViewWithTag<View>(BOTTOM_SHEET_TAG)?.let { root.removeView(it) }
    }
}
