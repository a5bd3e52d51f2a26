/*
 * Single-method callback for one value; Events passes it the post time.
 */
package com.lanvotro.instrument.internal;

interface ValueListener<T> {
    void onValue(T value);
}
