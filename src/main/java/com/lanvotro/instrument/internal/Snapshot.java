/*
 * Marks one capture with the wall-clock time, in milliseconds, at which it was created.
 */
package com.lanvotro.instrument.internal;

/** One capture of the screen; the states built for it carry it. */
public final class Snapshot {
    public final long timestamp = System.currentTimeMillis();
}
