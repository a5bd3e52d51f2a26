/*
 * Tells whether Compose's LayoutNode class is on the classpath, so Compose code runs only when it
 * is.
 */
package com.lanvotro.instrument.internal;

import androidx.compose.ui.node.LayoutNode;

/** Whether Compose is present in the app, and so whether layout nodes can be walked. */
public final class ComposeSupport {
    /**
     * Checked once, when the class is initialised.
     */
    public static final boolean enabled = isPresent();

    private ComposeSupport() {
    }

    private static boolean isPresent() {
        try {
            Class.forName("androidx.compose.ui.node.LayoutNode");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean isLayoutNode(Object object) {
        // The enabled check comes first, so the instanceof never touches LayoutNode when Compose
        // is absent.
        return enabled && object instanceof LayoutNode;
    }
}
