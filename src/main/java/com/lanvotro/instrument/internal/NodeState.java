/*
 * State for one layout node, built on its NodeTarget with a trackViews flag that is fixed at
 * creation.
 */
package com.lanvotro.instrument.internal;

public class NodeState extends StateNode {
    public final boolean trackViews;

    NodeState(NodeTarget target, boolean trackViews) {
        super(target);
        this.trackViews = trackViews;
    }

    /** An InteropNodeState for a node that hosts an Android view. */
    public static NodeState create(NodeTarget target, boolean trackViews) {
        // The state type follows the target type, so a node that NodeTarget.create gave an
        // InteropNodeTarget gets an InteropNodeState.
        if (target instanceof InteropNodeTarget) {
            return new InteropNodeState(target, trackViews);
        }
        return new NodeState(target, trackViews);
    }
}
