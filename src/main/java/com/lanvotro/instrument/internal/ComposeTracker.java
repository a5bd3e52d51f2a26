/*
 * Tracks layout nodes for the SDK. Registered nodes are keyed by hashCode and map to their
 * NodeTarget and a status, and findParentTarget walks up the parent chain to the nearest
 * registered node. Compose host views are recorded by hashCode in a static set. All maps are
 * concurrent, so they can be read and written from different threads.
 */
package com.lanvotro.instrument.internal;

import android.view.View;

import androidx.compose.ui.layout.LayoutInfo;
import androidx.compose.ui.node.LayoutNode;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Targets of the layout nodes seen so far, by node hashCode, and the Compose host views.
 */
public final class ComposeTracker {

    public enum Status { TRACKED, SKIPPED }

    private static final ComposeTracker instance = new ComposeTracker();
    /**
     * Static, so it holds only the hash codes of host views, without keeping the views themselves.
     */
    private static final Set<Integer> hosts = ConcurrentHashMap.newKeySet();
    /**
     * Keyed by node hashCode. A later node with the same hash replaces the earlier target.
     */
    private final Map<Integer, NodeTarget> targets = new ConcurrentHashMap<>();
    private final Map<Integer, Status> statuses = new ConcurrentHashMap<>();

    public static ComposeTracker getInstance() {
        return instance;
    }

    public static void registerHost(View view) {
        hosts.add(view.hashCode());
    }

    public boolean isEnabled() {
        return ComposeSupport.enabled;
    }

    /** Only nodes attached and placed on screen are recorded. */
    public boolean shouldTrack(LayoutNode node) {
        return node.isAttached() && node.isPlaced();
    }

    public void setStatus(LayoutNode node, Status status) {
        statuses.put(node.hashCode(), status);
    }

    public NodeTarget getTarget(int hash) {
        return targets.get(hash);
    }

    public void register(NodeState state) {
        // The state's target must be a NodeTarget, or this cast throws ClassCastException. A
        // target without a node is not registered.
        LayoutNode node = ((NodeTarget) state.target).getNode();
        if (node != null) {
            targets.put(node.hashCode(), (NodeTarget) state.target);
            statuses.put(node.hashCode(), Status.TRACKED);
        }
    }

    /** The target of the nearest ancestor node already registered. */
    public StateTarget findParentTarget(LayoutNode node) {
        // Walks up from the direct parent, not the node itself, and returns null if no ancestor up
        // to the root is registered.
        LayoutInfo parent = node.getParentInfo();
        while (parent != null) {
            NodeTarget target = targets.get(parent.hashCode());
            if (target != null) {
                return target;
            }
            parent = parent.getParentInfo();
        }
        return null;
    }
}
