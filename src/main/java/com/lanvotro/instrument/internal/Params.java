package com.lanvotro.instrument.internal;

import java.util.LinkedHashMap;

/**
 * Query parameters or headers, in the order they were put.
 */
public final class Params extends LinkedHashMap<String, Object> {
}
