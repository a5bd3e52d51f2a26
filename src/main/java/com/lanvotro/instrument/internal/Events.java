/*
 * Process-wide dispatcher that posts an SDK event synchronously, on the posting thread, to the
 * listeners registered for its type, found by the enum ordinal.
 */
package com.lanvotro.instrument.internal;

import java.util.List;

/** SDK events; each listener of a type gets the time it was posted. */
public final class Events {

    public enum Type { ON_VIEW_STATES_CREATED }

    private static final Events instance = new Events();
    private final ListenerRegistry listeners = new ListenerRegistry();

    public static Events getInstance() {
        return instance;
    }

    public void post(Type type) {
        List<ValueListener<Long>> list = listeners.get(type.ordinal());
        if (list != null) {
            // One timestamp is taken before the loop, so every listener of a single post gets the
            // same value.
            long now = System.currentTimeMillis();
            for (ValueListener<Long> listener : list) {
                listener.onValue(now);
            }
        }
    }
}
