/*
 * Base of the state tree; children keep the order in which they were added, and bindings are
 * stored on the shared target rather than on the node.
 */
package com.lanvotro.instrument.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of a built state tree: the target it stands for, its children and the snapshot it
 * was built for.
 */
public abstract class StateNode {
    public final StateTarget target;
    private final List<StateNode> children = new ArrayList<>();
    private Snapshot snapshot;

    protected StateNode(StateTarget target) {
        this.target = target;
    }

    public void addChild(StateNode child) {
        // A null child is ignored, so the child list never holds null.
        if (child != null) {
            children.add(child);
        }
    }

    public void setBinding(StateKeys.Binding binding) {
        target.setBinding(binding);
    }

    public void setSnapshot(Snapshot snapshot) {
        this.snapshot = snapshot;
    }
}
