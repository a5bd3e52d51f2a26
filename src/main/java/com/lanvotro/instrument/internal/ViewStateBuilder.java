/*
 * Walks Android view hierarchies and Compose layout node trees, turning each visited view or node
 * into a state whose target is cached by hashCode in ViewTargets or ComposeTracker, so later
 * builds reuse it. Exclusion, masking and names live in static sets and maps keyed by
 * View.hashCode(), and mask flags are applied when a view target is created. State key
 * registration during a build can leave bindings in pendingCallbacks, which buildViewStates
 * spreads down the finished tree and then empties. The view walk and the node walk call into each
 * other at Compose host views and interop nodes.
 */
package com.lanvotro.instrument.internal;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.LayoutNode;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Builds state trees for Android views and Compose layout nodes and keeps track of views flagged for exclusion or masking
 */
public final class ViewStateBuilder {
    private static final Set<Integer> excludedIds = new HashSet<>();
    private static final Set<Integer> maskedViewIds = new HashSet<>();
    private static final Set<Integer> forcedMaskIds = new HashSet<>();
    private static final Set<Integer> unmaskedViewIds = new HashSet<>();

    private static final Map<Integer, String> viewNames = new ConcurrentHashMap<>();
    private static final Map<Integer, String> viewAltNames = new ConcurrentHashMap<>();
    private static final Map<Integer, String> tagNames = new ConcurrentHashMap<>();

    /**
     * Filled through registerStateKey during a build and emptied at the end of each
     * buildViewStates call. Weak keys let a view or node that has been collected be skipped.
     */
    private static final Map<WeakReference<Object>, StateKeys.Binding> pendingCallbacks = new HashMap<>();


    /**
     * Returns null when parent is neither a View nor a layout node. Pending bindings are still
     * applied and the created event is still posted.
     */
    public static StateNode buildViewStates(Object parent, final Snapshot snapshot) {
        StateNode root = null;

        if (parent instanceof View) {
            root = buildViewTree((View) parent, null, snapshot);
         } else if (ComposeSupport.isLayoutNode(parent)) {
            root = buildStateTree(null, (LayoutNode) parent, snapshot);
        }

        // Apply pending state key bindings to the views and nodes they were registered for
        if (pendingCallbacks.size() > 0) {
            // Bindings are applied only after the tree is built, because propagateCallback finds
            // targets through the caches the build fills. A throw stops the remaining entries, but
            // the map is still cleared.
            try {
                for (Map.Entry<WeakReference<Object>, StateKeys.Binding> entry : pendingCallbacks.entrySet()) {
                    Object viewOrNode = entry.getKey().get();
                    StateKeys.Binding callback = entry.getValue();
                    if (viewOrNode != null && callback != null) {
                        propagateCallback(viewOrNode, callback);
                    }
                }
            } catch (Throwable ignored) {}
            pendingCallbacks.clear();
        }

        Events.getInstance().post(Events.Type.ON_VIEW_STATES_CREATED);
        return root;
    }


    /**
     * An untracked node is marked skipped and gets no state, nor does its subtree, so null is
     * returned. parent must not be null, since its target is read.
     */
    private static NodeState buildLayoutState(LayoutNode node, StateNode parent, Snapshot snapshot) {
        NodeState nodeState = null;
        if (ComposeTracker.getInstance().shouldTrack(node)) {
            nodeState = createNodeState(node, parent.target, snapshot, false);
            buildStateTree(nodeState, node, snapshot);
            attachViewState(nodeState, snapshot);
            parent.addChild(nodeState);
        } else {
            ComposeTracker.getInstance().setStatus(node, ComposeTracker.Status.SKIPPED);
        }

        return nodeState;
    }

    /**
     * The target is reused when ComposeTracker already holds one for this node's hash; it is then
     * reattached and not registered again. A parent's masked, forced and unmasked flags overwrite
     * the node's own, while restricted can only be switched on by the parent, never cleared. With
     * no parent given, ComposeTracker is asked to find one.
     */
    public static NodeState createNodeState(final LayoutNode node, StateTarget parent, final Snapshot snapshot, boolean trackViews) {
        NodeState nodeState = null;

        boolean isNew;
        NodeTarget nodeTarget = ComposeTracker.getInstance().getTarget(node.hashCode());
        if (nodeTarget == null) {
            nodeTarget = NodeTarget.create(node);
            isNew = true;
        } else {
            nodeTarget.attach(node);
            isNew = false;
        }

        if (parent == null) {
            parent = ComposeTracker.getInstance().findParentTarget(node);
        }

        if (parent != null) {
            nodeTarget.masked = parent.masked;
            nodeTarget.forceMasked = parent.forceMasked;
            nodeTarget.unmasked = parent.unmasked;
            if (!nodeTarget.restricted) {
                nodeTarget.restricted = parent.restricted;
            }
        }

        nodeState = NodeState.create(nodeTarget, trackViews);
        nodeState.setSnapshot(snapshot);

        if (isNew) {
            ComposeTracker.getInstance().register(nodeState);
        }

        registerStateKey(node, nodeState);

        if (nodeTarget instanceof ComposeFlags.Target) {
            ComposeFlags.apply(nodeTarget, nodeTarget.masked, nodeTarget.unmasked, nodeTarget.restricted);
        }

        return nodeState;
    }

    /**
     * There are three cases. With a NodeState parent, only the children are built under it. With
     * any other parent, the node itself goes through buildLayoutState. With no parent, a root
     * state is made and passed through attachViewState before its children are built. The result
     * is that root, or else the last child built, which is null when there are no children or the
     * node is null.
     */
    private static NodeState buildStateTree(StateNode parent, final LayoutNode node, final Snapshot snapshot) {
        NodeState nodeState = null;
        NodeState lastChild = null;
        if (node != null) {
            // a node state parent already covers this node, so only its children are built
            if (!(parent instanceof NodeState)) {
                if (parent != null) {
                    return buildLayoutState(node, parent, snapshot);
                }
                nodeState = createNodeState(node, null, snapshot, false);
                parent = nodeState;
                attachViewState(nodeState, snapshot);
            }

            final List<LayoutNode> children = node.getZSortedChildren().asMutableList();
            for (final LayoutNode child : children) {
                lastChild = buildLayoutState(child, parent, snapshot);
            }
        }

        return nodeState == null ? lastChild : nodeState;
    }

    /**
     * Always creates a fresh target and replaces any cached one for the same hash, whereas
     * getViewState reuses a cached target.
     */
    public static ViewTarget wrapView(View v, ViewTarget parent) {
        ViewTarget target = ViewTarget.create(v);
        applyViewFlags(v, target, parent);

        ViewTargets.put(v.hashCode(), target);

        return target;
    }

    /**
     * On a cache hit the existing target is reattached to v, and flags and the state key are not
     * applied again. On a miss, flags are applied against parent before the target is cached and
     * the key is registered.
     */
    public static ViewState getViewState(View v, StateTarget parent, Snapshot snapshot) {
        ViewState state = null;
        if (v != null) {
            final int hash = v.hashCode();
            ViewTarget cached = (ViewTarget) ViewTargets.getAll().get(hash);
            if (cached != null) {
                cached.attach(v);
                state = ViewState.create(cached);
            } else {
                ViewTarget created = ViewTarget.create(v);
                applyViewFlags(v, created, parent);
                ViewTargets.put(hash, created);
                state = ViewState.create(created);
                registerStateKey(v, state);
            }
            bindContext(v, state, snapshot);
        }
        return state;
    }

    /**
     * An excluded view becomes an ExcludedViewState with no children. Otherwise children are
     * walked only for a ViewGroup whose target does not skip children, and only children whose
     * parent is still this group. Each child state is passed into the recursive call so it is not
     * looked up twice. Any exception ends the walk and returns the partly built state.
     */
    private static ViewState buildViewTree(final View view, ViewState viewState, final Snapshot snapshot) {
        try {
            if (isExcludedView(view)) {
                return new ExcludedViewState(view);
            }

            if (viewState == null) {
                //we need a state for this view
                StateTarget parent = null;
                // The parent target is looked up in ViewTargets.containers by the parent view's
                // hash and passed on so flags can be inherited.
                if (view.getParent() instanceof View) {
                    parent = ViewTargets.containers.get(view.getParent().hashCode());
                }
                viewState = getViewState(view, parent, snapshot);
            }

            boolean createTree = false;
            if (view instanceof ViewGroup && viewState != null && viewState.target instanceof ViewTarget) {
                createTree = !((ViewTarget) viewState.target).skipsChildren();
            }

            if (viewState instanceof ComposeViewState) {
                //a Compose host view is processed through its layout node tree instead of its children
                ComposeTracker.registerHost(view);

                ComposeViewState androidComposeViewState = (ComposeViewState) viewState;
                try {
                    final LayoutNode node = ComposeViewState.getRootNode(androidComposeViewState.viewRef.get());
                    // The Compose subtree is built only when ComposeTracker is enabled, but the
                    // host is registered either way.
                    if (ComposeTracker.getInstance().isEnabled()) {
                        buildStateTree(androidComposeViewState, node, snapshot);
                    }
                } catch (Throwable ignored) {
                }

            } else if (createTree) {
                //get view state of all children
                ViewGroup vg = (ViewGroup) view;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    final View v = vg.getChildAt(i);
                    if (v != null && v.getParent() == vg) {
                        ViewState child = getViewState(v, viewState.target, snapshot);
                        if (child != null) {
                            //recurse
                            ViewState childState = buildViewTree(v, child, snapshot);
                            viewState.addChild(childState);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        return viewState;
    }

    /**
     * pendingCallbacks and the target caches are left untouched.
     */
    public static void clearTrackedIds() {
        excludedIds.clear();
        maskedViewIds.clear();
        forcedMaskIds.clear();
        unmaskedViewIds.clear();
        viewNames.clear();
        viewAltNames.clear();
        tagNames.clear();
    }

    public static void excludeViewId(final int viewId) {
        excludedIds.add(viewId);
    }

    public static void putTagName(final int viewId, final String name) {
        tagNames.put(viewId, name);
    }

    /**
     * An empty alternative stores nothing, so any earlier alternative for the same id stays.
     */
    public static void putViewName(final int viewId, final String name, final String alternative) {
        viewNames.put(viewId, name);
        if (!Utils.isEmpty(alternative)) {
            viewAltNames.put(viewId, alternative);
        }
    }

    /**
     * The mask sets are read only when at least one is non-empty and the target is not already
     * masked; both masked and unmasked are then set from membership, so a hash in both sets gets
     * both flags. Forced masking only ever adds. inheritFlags(parent) runs next, and a binding is
     * looked up only for view groups that are still unmasked.
     */
    private static void applyViewFlags(View v, ViewTarget target, StateTarget parent) {
        final int hash = v.hashCode();
        if (!maskedViewIds.isEmpty() || !unmaskedViewIds.isEmpty()) {
            if (!target.masked) {
                target.masked = maskedViewIds.contains(hash);

                target.unmasked = unmaskedViewIds.contains(hash);
            }
        }

        if (forcedMaskIds.contains(hash)) {
            target.forceMasked = true;
        }

        target.inheritFlags(parent);

        if (!target.masked) {
            if (v instanceof ViewGroup) {
                StateKeys.Binding cb = StateKeys.getInstance().findBinding(target);
                if (cb != null) {
                    target.setBinding(cb);
                }
            }
        }
    }

    /**
     * Builds the view tree of the Android view hosted by an interop layout node and adds it
     * as a child of the given {@link NodeState}.
     *  @param state         The {@link NodeState} hosting the view
     * @param snapshot      The {@link Snapshot}
     */
    private static void attachViewState(NodeState state, final Snapshot snapshot) {
        // The hosted view is built with the node's target passed to getViewState as its parent, so
        // the node's flags reach the view targets.
        if (state instanceof InteropNodeState) {
            InteropNodeState interopState = (InteropNodeState) state;
            final View view = ((InteropNodeTarget) interopState.target).getView();
            if (view != null) {
                interopState.setHasView(true);
            }
            if (view != null) {
                final ViewState viewState = getViewState(view, state.target, snapshot);
                state.addChild(buildViewTree(view, viewState, snapshot));

            }
        }
    }

    /**
     * Only keyed states are registered, and only while StateKeys is enabled. Passing
     * pendingCallbacks lets registration leave bindings to apply when the current build finishes.
     * Failures are ignored.
     */
    private static void registerStateKey(final Object node, final StateNode state) {
        if (state instanceof ComposeFlags.Keyed && StateKeys.getInstance().isEnabled()) {
            try {
                StateKeys.getInstance().register(node, ((ComposeFlags.Keyed) state).getStateKey(), pendingCallbacks);
            } catch (final Exception e) {
            }
        }
    }

    /**
     * Targets are found by hash, in ViewTargets for views and in ComposeTracker otherwise. When
     * none is found the walk stops there, and that object's children get no binding. Layout node
     * children are walked only while ComposeSupport is enabled.
     */
    private static void propagateCallback(final Object viewOrNode, final StateKeys.Binding callback) {
        if (viewOrNode == null) return;

        StateTarget target = null;
        final int hash = viewOrNode.hashCode();

        if (viewOrNode instanceof View) {
            target = ViewTargets.getAll().get(hash);
        } else {
            target = ComposeTracker.getInstance().getTarget(hash);
        }

        if (target != null) {
            target.setBinding(callback);

            if (viewOrNode instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) viewOrNode).getChildCount(); i++) {
                    propagateCallback(((ViewGroup) viewOrNode).getChildAt(i), callback);
                }
            } else if (ComposeSupport.enabled && ComposeSupport.isLayoutNode(viewOrNode)) {
                for (LayoutNode n : ((LayoutNode) viewOrNode).getZSortedChildren().asMutableList()) {
                    propagateCallback(n, callback);
                }
            }
        }
    }

    /**
     * A positive answer from StateKeys is cached in excludedIds so later checks skip StateKeys. A
     * null view is never excluded.
     */
    public static boolean isExcludedView(final View view) {
        boolean isExcluded = false;
        if (view != null) {
            isExcluded = excludedIds.contains(view.hashCode());
            if (!isExcluded) {
                isExcluded = StateKeys.getInstance().isExcluded(view);
                if (isExcluded) {
                    excludedIds.add(view.hashCode());
                }
            }
        }
        return isExcluded;
    }

    public static ExcludedViewState createSimpleState(View view) {
        return new ExcludedViewState(view);
    }

    public static String getViewName(final int viewId) {
        return viewNames.get(viewId);
    }

    /**
     * The target receives the snapshot only if it is a SnapshotTarget, with null as the second
     * argument.
     */
    private static void bindContext(final View view, final ViewState state, Snapshot snapshot) {
        if (view != null && state != null && snapshot != null) {
            state.setSnapshot(snapshot);
            if (state.target instanceof SnapshotTarget) {
                ((SnapshotTarget) state.target).onSnapshot(snapshot, null);
            }
        }
    }
    public static String getViewAltName(final int viewId) {
        return viewAltNames.get(viewId);
    }

    /**
     * Forced masking also marks the view as masked. Both sets are read in applyViewFlags when a
     * target is created.
     */
    public static void markForcedMask(final View v) {
        if (v != null) {
            maskedViewIds.add(v.hashCode());
            forcedMaskIds.add(v.hashCode());
        }
    }

    public static String getTagName(int hash) {
        return tagNames.get(hash);
    }

    public static void markMasked(final View v) {
        if (v != null) {
            maskedViewIds.add(v.hashCode());
        }
    }

    public static void markUnmasked(final View v) {
        if (v != null) {
            unmaskedViewIds.add(v.hashCode());
        }
    }
}
