/*
 * Target for one layout node, held weakly, whose mask flags are set through the
 * ComposeFlags.Target interface.
 */
package com.lanvotro.instrument.internal;

import androidx.compose.ui.node.LayoutNode;

import java.lang.ref.WeakReference;

public class NodeTarget extends StateTarget implements ComposeFlags.Target {
    private WeakReference<LayoutNode> nodeRef;

    /** An InteropNodeTarget for a node that hosts an Android view. */
    public static NodeTarget create(LayoutNode node) {
        // The subtype is chosen once, by whether the node hosts a view at the moment of creation.
        NodeTarget target = node.getInteropView() != null ? new InteropNodeTarget() : new NodeTarget();
        target.attach(node);
        return target;
    }

    public void attach(Object node) {
        // Any object other than a LayoutNode throws ClassCastException here; null is accepted, and
        // getNode then returns null.
        nodeRef = new WeakReference<>((LayoutNode) node);
    }

    public LayoutNode getNode() {
        // Null once the node is collected; attach must have run first.
        return nodeRef.get();
    }

    @Override
    public void setFlags(boolean masked, boolean unmasked, boolean restricted) {
        this.masked = masked;
        this.unmasked = unmasked;
        this.restricted = restricted;
    }
}
