/*
 * State for a layout node that hosts an Android view, with a flag set through setHasView.
 */
package com.lanvotro.instrument.internal;

public final class InteropNodeState extends NodeState {
    private boolean hasView;

    InteropNodeState(NodeTarget target, boolean trackViews) {
        super(target, trackViews);
    }

    public void setHasView(boolean hasView) {
        this.hasView = hasView;
    }
}
