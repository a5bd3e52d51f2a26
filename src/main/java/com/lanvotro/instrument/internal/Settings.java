/*
 * Holds the process-wide queueMode switch, which stays off until code sets it.
 */
package com.lanvotro.instrument.internal;

/**
 * queueMode: requests go through RequestQueue, posted one after another, instead of at once.
 */
public final class Settings {
    public static boolean queueMode = false;

    private Settings() {
    }
}
