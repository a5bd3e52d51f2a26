/*
 * Singleton that turns a payload and a query into a POST through HttpRequest, so all queued
 * requests share its single worker and go out in call order.
 */
package com.lanvotro.instrument.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * Queue mode: requests are built from the stored query when they are posted, in order, on the
 * HTTP worker thread. When recording is on, the keys of the payloads sent are kept.
 */
public final class RequestQueue {
    private static final RequestQueue instance = new RequestQueue();
    private static final List<String> recorded = new ArrayList<>();
    private boolean recording;

    public static RequestQueue getInstance() {
        return instance;
    }

    public void enqueue(byte[] payload, String query, long timestamp, boolean isMut, final Callback<String> callback) {
        Params headers = new Params();
        // The payload is marked as deflate-encoded, and its bytes are sent as given.
        headers.put("Content-Encoding", "deflate");
        new HttpRequest(EventSender.baseUrl + "?" + query, new Callback<HttpRequest.Response>() {
            @Override
            public void onResult(HttpRequest.Response result) {
                if (callback != null) {
                    // The callback gets only the body: the text on success, or null on a failure
                    // or a status of 400 and above.
                    callback.onResult(result.body);
                }
            }
        }).method("POST").headers(headers).body(payload).send();
    }

    public void enqueueMetric(byte[] payload, String query, long timestamp) {
        // No callback and no extra headers are set, so the response is dropped.
        new HttpRequest(EventSender.beaconUrl + "?" + query, null).method("POST").body(payload).send();
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * Synchronized because the list is static and shared; duplicate keys are kept.
     */
    public static synchronized void record(String key) {
        recorded.add(key);
    }
}
