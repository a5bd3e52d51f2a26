/*
 * Names written into an event's "type" field by LanvoTro.sendEvent, via name().
 */
package com.lanvotro.instrument;

/**
 * Kind of value an event carries; sent with the event as "type".
 */
public enum EventType {
    CartValue,
    Conversion,
    EmailAddress,
    Encrypted,
    FirstName,
    LastName,
    Login
}
