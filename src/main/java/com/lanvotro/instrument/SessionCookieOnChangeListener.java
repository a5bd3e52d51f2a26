/*
 * Listener for a new session cookie and user cookie, called from start and resetSession.
 */
package com.lanvotro.instrument;

/**
 * Told the session cookie (the session id) and the user cookie (the user id) each time a session
 * starts.
 */
public abstract class SessionCookieOnChangeListener {
    public abstract void onChange(String sessionCookie, String userCookie);
}
