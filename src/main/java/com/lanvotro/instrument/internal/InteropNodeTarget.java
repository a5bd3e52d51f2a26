/*
 * Node target whose getView reaches the hosted Android view through the layout node; it is null
 * once the node is collected.
 */
package com.lanvotro.instrument.internal;

import android.view.View;

import androidx.compose.ui.node.LayoutNode;

/**
 * A layout node hosting an Android view; its mask flags are passed on to that view.
 */
public final class InteropNodeTarget extends NodeTarget {

    public View getView() {
        LayoutNode node = getNode();
        return node == null ? null : node.getInteropView();
    }

    @Override
    public void setFlags(boolean masked, boolean unmasked, boolean restricted) {
        super.setFlags(masked, unmasked, restricted);
        // Masked wins when both flags are set; when neither is set, the hosted view is left as it
        // is.
        if (masked) {
            ViewStateBuilder.markMasked(getView());
        } else if (unmasked) {
            ViewStateBuilder.markUnmasked(getView());
        }
    }
}
