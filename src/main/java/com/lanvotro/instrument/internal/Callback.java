/*
 * Single-method callback that receives one result.
 */
package com.lanvotro.instrument.internal;

public interface Callback<T> {
    void onResult(T result);
}
