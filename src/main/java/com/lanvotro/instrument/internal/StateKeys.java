/*
 * Singleton that maps string keys to bindings and to exclusion. A view's key is its tag only when
 * that tag is a String, so views without one are never bound or excluded. Both collections are
 * concurrent, so lookups may run alongside updates.
 */
package com.lanvotro.instrument.internal;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * State keys: a view's String tag or a node's key, bound to a callback or excluded from
 * recording.
 */
public final class StateKeys {

    public interface Binding {
        void onBound(Object target);
    }

    private static final StateKeys instance = new StateKeys();
    private final Map<String, Binding> bindings = new ConcurrentHashMap<>();
    private final Set<String> excludedKeys = ConcurrentHashMap.newKeySet();

    public static StateKeys getInstance() {
        return instance;
    }

    public boolean isEnabled() {
        // True only while at least one binding exists; exclusions alone do not count.
        return !bindings.isEmpty();
    }

    public Binding findBinding(ViewTarget target) {
        String key = keyOf(target.getView());
        return key == null ? null : bindings.get(key);
    }

    public boolean isExcluded(View view) {
        String key = keyOf(view);
        return key != null && excludedKeys.contains(key);
    }

    /** Queues the key's binding, if any, for the node. */
    public void register(Object node, String key, Map<WeakReference<Object>, Binding> pending) {
        Binding binding = key == null ? null : bindings.get(key);
        if (binding != null) {
            // WeakReference keys compare by identity, so registering the same node twice adds two
            // entries; the node itself is not kept alive.
            pending.put(new WeakReference<>(node), binding);
        }
    }

    private static String keyOf(View view) {
        Object tag = view == null ? null : view.getTag();
        return tag instanceof String ? (String) tag : null;
    }
}
