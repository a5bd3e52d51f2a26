/*
 * Concurrent map from integer keys to copy-on-write lists of Long value listeners.
 */
package com.lanvotro.instrument.internal;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class ListenerRegistry extends ConcurrentHashMap<Integer, CopyOnWriteArrayList<ValueListener<Long>>> {
}
