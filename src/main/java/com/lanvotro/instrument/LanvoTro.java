/*
 * Entry point of the session analytics SDK. A session is opened with initialize(...).start().
 * sendEvent then wraps an id and value with the session and user ids into JSON, deflates it and
 * hands it to EventSender. The first event of each session is marked to include the schema, and a
 * new start or resetSession marks it again. Cookie listeners hear the new ids whenever a session
 * begins. Internal failures go to one optional critical-error listener, which is protected against
 * re-entry.
 */
package com.lanvotro.instrument;

import android.app.Application;
import android.util.Log;
import android.view.View;

import com.lanvotro.instrument.internal.Callback;
import com.lanvotro.instrument.internal.EncodedPayload;
import com.lanvotro.instrument.internal.EventSender;
import com.lanvotro.instrument.internal.SessionInfo;
import com.lanvotro.instrument.internal.ViewStateBuilder;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.DeflaterOutputStream;

/**
 * Entry point of the session analytics SDK: initialize(...).start() opens a session, sendEvent
 * posts one event to the collector through EventSender.
 */
public final class LanvoTro {

    /** Told of errors inside the SDK (not of undelivered events). */
    public interface CriticalErrorListener {
        void onCriticalError(String message);
    }

    private static final String TAG = "LanvoTro";
    /**
     * Copy-on-write, so a listener may add listeners while being notified without breaking the
     * iteration.
     */
    private static final List<SessionCookieOnChangeListener> cookieListeners = new CopyOnWriteArrayList<>();
    private static CriticalErrorListener criticalErrorListener;
    private static SessionInfo session;
    /**
     * False until the first event of a session is sent. That event alone asks EventSender to
     * include the schema.
     */
    private static boolean schemaSent;
    private static boolean reportingError;

    private LanvoTro() {
    }

    public static Builder initialize(String subscription, String uid, Application application) {
        return new Builder(subscription, uid, application);
    }

    public static final class Builder {
        private final String subscription;
        private final String uid;
        private final Application application;
        /**
         * Used unless withBrowserName overrides it.
         */
        private String browserName = "Android";

        Builder(String subscription, String uid, Application application) {
            this.subscription = subscription;
            this.uid = uid;
            this.application = application;
        }

        public Builder withBrowserName(String browserName) {
            this.browserName = browserName;
            return this;
        }

        public void start() {
            try {
                // EventSender is set up before the session. If either step throws, the previous
                // session (or null) remains, and the error is reported instead of thrown.
                EventSender.init(application, subscription, browserName);
                session = new SessionInfo(application, uid, browserName);
                schemaSent = false;
                notifyCookieListeners();
            } catch (Exception e) {
                reportCriticalError("start failed: " + e);
            }
        }
    }

    public static void setCriticalErrorListener(CriticalErrorListener listener) {
        criticalErrorListener = listener;
    }

    public static void addSessionCookieOnChangeListener(SessionCookieOnChangeListener listener) {
        cookieListeners.add(listener);
    }

    public static void sendEvent(int id, String value) {
        sendEvent(id, value, null);
    }

    /**
     * Posts {"id", "value", "type", "sessionId", "userId", "timestamp"} as deflated JSON. Dropped
     * before start().
     */
    public static void sendEvent(int id, String value, EventType type) {
        // Read once, so a concurrent start or reset cannot change the session partway through
        // building the event.
        final SessionInfo info = session;
        if (info == null) {
            Log.w(TAG, "sendEvent " + id + " before start, dropped");
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("id", id);
            json.put("value", value);
            if (type != null) {
                json.put("type", type.name());
            }
            json.put("sessionId", info.getSessionId());
            json.put("userId", info.getUuid());
            json.put("timestamp", System.currentTimeMillis());
            boolean includeSchema = !schemaSent;
            schemaSent = true;
            // The payload key is "event-" plus the id, for example "event-42".
            EventSender.sendEvent(info, new EventPayload("event-" + id, json.toString()), false, includeSchema, new Callback<String>() {
                @Override
                public void onResult(String body) {
                    // A null body is treated as not delivered and only logged. It is not passed to
                    // the critical-error listener.
                    if (body == null) {
                        Log.w(TAG, "event " + id + " not delivered");
                    }
                }
            });
        } catch (Exception e) {
            reportCriticalError("sendEvent " + id + " failed: " + e);
        }
    }

    /**
     * Starts a new session; keepUser keeps the user id, otherwise a new one is made too.
     */
    public static void resetSession(boolean keepUser) {
        final SessionInfo info = session;
        if (info == null) {
            return;
        }
        // The same SessionInfo is renewed in place. Resetting the schema flag makes the next event
        // carry the schema again.
        info.renew(keepUser);
        schemaSent = false;
        notifyCookieListeners();
    }

    /** The view's content is hidden in what the SDK records of the screen. */
    public static void maskView(View view) {
        ViewStateBuilder.markMasked(view);
    }

    private static void notifyCookieListeners() {
        for (SessionCookieOnChangeListener listener : cookieListeners) {
            // Reads the static session, so it is called only after session has been set.
            listener.onChange(session.getSessionId(), session.getUuid());
        }
    }

    private static void reportCriticalError(String message) {
        Log.e(TAG, message);
        // The listener may send an event itself; an error while it runs is not reported again.
        if (criticalErrorListener != null && !reportingError) {
            reportingError = true;
            try {
                criticalErrorListener.onCriticalError(message);
            } finally {
                reportingError = false;
            }
        }
    }

    private static final class EventPayload implements EncodedPayload {
        private final String key;
        private final String json;

        EventPayload(String key, String json) {
            this.key = key;
            this.json = json;
        }

        /** zlib deflate of the JSON, matching the Content-Encoding header EventSender sends. */
        @Override
        public byte[] getBytes() {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // try-with-resources closes the deflater, which writes the final block. Without the
            // close, toByteArray would return truncated data.
            try (DeflaterOutputStream deflater = new DeflaterOutputStream(out)) {
                deflater.write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            } catch (java.io.IOException e) {
                // ByteArrayOutputStream does no real I/O, so this wraps the checked exception as
                // unchecked.
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        }

        @Override
        public String getKey() {
            return key;
        }
    }
}
