/*
 * Static registry of view targets keyed by View.hashCode(); a later put with the same hash
 * replaces the earlier target.
 */
package com.lanvotro.instrument.internal;

import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Cached view targets by View.hashCode(); those of view groups also in containers, where child
 * views look up their parent's.
 */
public final class ViewTargets {
    private static final Map<Integer, StateTarget> all = new ConcurrentHashMap<>();
    public static final Map<Integer, StateTarget> containers = new ConcurrentHashMap<>();

    private ViewTargets() {
    }

    public static Map<Integer, StateTarget> getAll() {
        return all;
    }

    public static void put(int hash, ViewTarget target) {
        all.put(hash, target);
        View view = target.getView();
        // A collected view is null and a plain view is not a ViewGroup, so both stay out of
        // containers.
        if (view instanceof ViewGroup) {
            containers.put(hash, target);
        }
    }
}
