/*
 * Holds one session's ids and start time. The user id is saved in private shared preferences so it
 * survives restarts. renew() replaces the session id and the start time, and it replaces the user
 * id too unless asked to keep it. The getters and renew share the instance lock.
 */
package com.lanvotro.instrument.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.UUID;

/**
 * One session: its id and start time, the user id kept across launches, the subscription's user
 * key and the user agent.
 */
public final class SessionInfo {
    private static final String PREFS = "lanvotro";
    private static final String KEY_UUID = "uuid";

    private final SharedPreferences prefs;
    private String uuid;
    private String sessionId;
    private long timestamp;
    public final String userAgent;
    public final String userKey;

    public SessionInfo(Context context, String userKey, String browser) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        this.userKey = userKey;
        // Example: "App" becomes "App (Android R; M)", with R the OS release and M the device
        // model.
        this.userAgent = browser + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
        this.uuid = prefs.getString(KEY_UUID, null);
        // A saved user id is kept; on first launch none is saved, so renew creates one and stores
        // it.
        renew(uuid != null);
    }

    /** New session id and start time; a new user id too unless keepUser. */
    public synchronized void renew(boolean keepUser) {
        if (!keepUser || uuid == null) {
            uuid = UUID.randomUUID().toString();
            // apply() writes to disk in the background, but the new id is already in memory for
            // getUuid.
            prefs.edit().putString(KEY_UUID, uuid).apply();
        }
        sessionId = UUID.randomUUID().toString();
        timestamp = System.currentTimeMillis();
    }

    public synchronized String getUuid() {
        return uuid;
    }

    public synchronized String getSessionId() {
        return sessionId;
    }

    public synchronized long getTimestamp() {
        return timestamp;
    }

    /** Adds the payload's key and its size in bytes ("k", "n"). */
    public void addParams(Params params, EncodedPayload payload, boolean includeSchema, int length) {
        params.put("k", payload.getKey());
        // A null key is stored as null and later dropped by Utils.toQuery.
        params.put("n", length);
    }
}
