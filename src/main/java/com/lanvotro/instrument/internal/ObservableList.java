/*
 * An ArrayList that notifies one listener when an item is added or removed one at a time; bulk
 * methods such as addAll or clear are not overridden and send no notice.
 */
package com.lanvotro.instrument.internal;

import java.util.ArrayList;

final class ObservableList<T> extends ArrayList<T> {

    interface Listener<T> {
        void onAdded(final T item);

        void onRemoved();
    }

    private Listener<T> listener;

    ObservableList(final Listener<T> listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final boolean add(T item) {
        final boolean added = super.add(item);
        if (listener != null) {
            listener.onAdded(item);
        }
        return added;
    }

    /**
     * Removing a null element sends no onRemoved, because the check uses the item that was
     * returned.
     */
    @Override
    public final T remove(int index) {
        T item = super.remove(index);
        if (listener != null && item != null) {
            listener.onRemoved();
        }

        return item;
    }

    /**
     * Only an actual removal notifies, and anything the listener throws is swallowed here, unlike
     * in add.
     */
    @Override
    public final boolean remove(Object item) {
        final boolean removed = super.remove(item);
        try {
            if (listener != null && removed) {
                listener.onRemoved();
            }
        } catch (final Throwable ignore) {}
        return removed;
    }
}
