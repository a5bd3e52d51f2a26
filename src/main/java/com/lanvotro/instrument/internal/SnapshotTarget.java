/*
 * Callback a target implements to receive each snapshot and its data.
 */
package com.lanvotro.instrument.internal;

/** A target told of each snapshot its state is built for. */
public interface SnapshotTarget {
    void onSnapshot(Snapshot snapshot, Object data);
}
