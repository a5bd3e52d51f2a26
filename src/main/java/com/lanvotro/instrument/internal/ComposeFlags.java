/*
 * Passes the masked, unmasked and restricted flags to a Target through one static entry point.
 */
package com.lanvotro.instrument.internal;

public final class ComposeFlags {

    public interface Target {
        void setFlags(boolean masked, boolean unmasked, boolean restricted);
    }

    /** A state whose node carries a state key. */
    public interface Keyed {
        String getStateKey();
    }

    private ComposeFlags() {
    }

    /**
     * The flags are passed through as given, so combinations are not checked here.
     */
    public static void apply(Target target, boolean masked, boolean unmasked, boolean restricted) {
        target.setFlags(masked, unmasked, restricted);
    }
}
