/*
 * Builds collector requests and sends them either directly over HTTP or through RequestQueue,
 * depending on Settings.queueMode. init must run first, because it sets baseUrl, beaconUrl and the
 * shared headers that the send methods read. Events and JSON-wrapped encoded payloads go to
 * baseUrl with the shared headers and an optional result callback. Metrics and payloads from
 * handleJsonPayload go to beaconUrl with no headers or callback. While the queue is recording,
 * each sent event key or metric name is also recorded.
 */
package com.lanvotro.instrument.internal;

import android.app.Application;
import android.os.Build;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventSender {

    /**
     * Set by init and attached only to requests sent through postBytesWithCallback; postBytes
     * sends none of these headers.
     */
    private static Params commonHeaders;

    public static String baseUrl;
    public static String beaconUrl;

    /**
     * A configured app or beacon URL wins. Otherwise the app URL comes from putting key into a
     * fixed template, and the beacon URL falls back to that app URL, so with neither configured
     * both point at the same endpoint.
     */
    public static void init(Application application, String key, String browser) {
        String url = String.format("https://%1$s-app.collector.example/", key);

        final String configUrl = Config.getInstance().getAppUrl();
        final String configBeaconUrl = Config.getInstance().getBeaconUrl();

        if (!Utils.isEmpty(configUrl)) {
            EventSender.baseUrl = configUrl;
        } else {
            EventSender.baseUrl = url;
        }

        if (!Utils.isEmpty(configBeaconUrl)) {
            EventSender.beaconUrl = configBeaconUrl;
        } else {
            EventSender.beaconUrl = baseUrl;

        }

        Params headers = new Params();
        headers.put("browser", browser);
        headers.put("browserMajorVersion", Utils.getAppVersion(application));
        headers.put("deviceName", Utils.getDeviceName());
        headers.put("deviceType", "Android");
        headers.put("os", Build.VERSION.RELEASE);
        headers.put("osType", "Android");
        headers.put("qmnative", "2.1.1");
        headers.put("Content-Encoding", "deflate");
        commonHeaders = headers;
    }

    /**
     * In direct mode the query gets the session id (only for non-mut events), the user agent and
     * the user key. In queue mode these are left out, and the payload, query, event timestamp and
     * mut flag go to the queue instead.
     */
    public static void sendEvent(final SessionInfo eventInfo, final EncodedPayload payload, boolean isMut, boolean includeSchema, final Callback<String> callback) {
        Params params = new Params();
        params.put("T", "B");
        params.put("u", eventInfo.getUuid());
        params.put("t", eventInfo.getTimestamp());
        params.put("v", System.currentTimeMillis());
        params.put("z", 1);

        if (includeSchema) {
            params.put("Q", 2);
        }

        if (!Settings.queueMode) {
            final String sid = eventInfo.getSessionId();

            if (!isMut) {
                params.put("H", sid);
            }


            if (!Utils.isEmpty(eventInfo.userAgent)) {
                params.put("s", eventInfo.userAgent);
            }

            if (!Utils.isEmpty(eventInfo.userKey)) {
                params.put("U", eventInfo.userKey);
            }
        }

        byte[] payloadBytes = payload.getBytes();

        // Allow the event info to add custom parameters, in particular the payload size
        eventInfo.addParams(params, payload, includeSchema, payloadBytes.length);
        // The query is serialized only after addParams, so whatever it adds is in both the direct
        // URL and the queued query.
        final String query = Utils.toQuery(params);
        final String url = baseUrl + "?" + query;

        if (!Settings.queueMode) {
            postBytesWithCallback(url, payloadBytes, callback);
        } else {
            RequestQueue.getInstance().enqueue(payloadBytes, query, eventInfo.getTimestamp(), isMut, callback);
        }

        if (RequestQueue.getInstance().isRecording()) {
            RequestQueue.record(payload.getKey());
        }
    }

    /**
     * The body is the metric name itself. In direct mode it goes to beaconUrl with no headers or
     * callback; in queue mode it is queued with currentTimeMillis as its time.
     */
    public static void sendMetric(String sid, String action, String name, long currentTimeMillis) {
        Params params = new Params();
        params.put("Q", 1);
        params.put("Y", 1);
        params.put("X", action);
        params.put("z", 1);
        params.put("v", currentTimeMillis);
        params.put("T", "B");
        params.put("u", sid);
        final String query = Utils.toQuery(params);

        byte[] payload = Utils.toBytes(name);

        if (!Settings.queueMode) {
            postBytes(query, payload);
        } else {
            RequestQueue.getInstance().enqueueMetric(payload, query, currentTimeMillis);
        }


        if (RequestQueue.getInstance().isRecording()) {
            RequestQueue.record(name);
        }
    }

    private static void postBytes(final String query, final byte[] bytes) {
        final String url = beaconUrl + "?" + query;

        new HttpRequest(url, null).method("POST").body(bytes).send();
    }

    /**
     * The caller's callback, if given, receives only the response body. commonHeaders is attached
     * here, so init must already have run.
     */
    private static void postBytesWithCallback(final String url, final byte[] bytes, final Callback<String> callback) {
        new HttpRequest(url, new Callback<HttpRequest.Response>() {
            @Override
            public void onResult(HttpRequest.Response result) {
                if (callback != null) {
                    callback.onResult(result.body);
                }
            }
        }).method("POST").headers(commonHeaders).body(bytes).send();
    }

    /**
     * Field q becomes the query after beaconUrl and p is decoded from Base64 as the body.
     * getString throws JSONException when either field is missing, and nothing is sent when either
     * is empty.
     */
    static void handleJsonPayload(final JSONObject jsonObject) throws JSONException {
        final String url = jsonObject.getString("q");
        final String payload = jsonObject.getString("p");

        if (!Utils.anyEmpty(new String[]{payload, url})) {
            postBytes(url, Base64.decode(payload, Base64.DEFAULT));
        }
    }

    /**
     * Starts from the query in q and appends H, s and U only for a non-empty sid, ua and userKey.
     * The ampersand is added only if at least one of them was put in. Then the Base64-decoded e
     * field is posted to baseUrl.
     */
    static void sendEncodedJson(final JSONObject jsonObject, final String ua, final String userKey, final String sid, final Callback<String> callback) throws JSONException {
        final String payload = jsonObject.getString("e");
        String path = jsonObject.getString("q");

        Params query = new Params();

        if (!Utils.isEmpty(sid)) {
            query.put("H", sid);
        }

        if (!Utils.isEmpty(ua)) {
            query.put("s", ua);
        }

        if (!Utils.isEmpty(userKey)) {
            query.put("U", userKey);
        }

        if (query.size() > 0) {
            path += "&" + Utils.toQuery(query);
        }
        final String url = baseUrl + "?" + path;

        postBytesWithCallback(url, Base64.decode(payload, Base64.DEFAULT), callback);
    }
}
