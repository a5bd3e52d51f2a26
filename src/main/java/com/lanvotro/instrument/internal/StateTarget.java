/*
 * Base of the view and node targets; its public flags are set by setFlags or inheritFlags and read
 * while states are built.
 */
package com.lanvotro.instrument.internal;

/**
 * What is recorded of one view or layout node across builds: its mask flags and the binding of
 * its state key.
 */
public abstract class StateTarget {
    public boolean masked;
    public boolean unmasked;
    public boolean forceMasked;
    public boolean restricted;
    private StateKeys.Binding binding;

    public void setBinding(StateKeys.Binding binding) {
        this.binding = binding;
    }
}
