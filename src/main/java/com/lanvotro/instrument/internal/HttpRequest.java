/*
 * Builds one HTTP call and runs it on a shared daemon worker thread. The url and callback are
 * fixed at construction, and method, headers and body are set by chained calls. send() queues
 * execute() on the worker and then hands its Response to the callback there. Every failure becomes
 * a Response rather than an exception, so callers only check code and body.
 */
package com.lanvotro.instrument.internal;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One HTTP request. send() puts it on a single worker thread, so requests go out in the order
 * they were sent. The callback gets the response, whose body is null when the request failed.
 */
public final class HttpRequest {

    public static final class Response {
        public final int code;
        public final String body;

        Response(int code, String body) {
            this.code = code;
            this.body = body;
        }
    }

    /**
     * One thread serves all instances, so requests run strictly in send order; as a daemon it does
     * not keep the process alive.
     */
    private static final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "lanvotro-http");
        thread.setDaemon(true);
        return thread;
    });

    private final String url;
    private final Callback<Response> callback;
    private String method = "GET";
    private Params headers;
    private byte[] body;

    public HttpRequest(String url, Callback<Response> callback) {
        this.url = url;
        this.callback = callback;
    }

    public HttpRequest method(String method) {
        this.method = method;
        return this;
    }

    public HttpRequest headers(Params headers) {
        this.headers = headers;
        return this;
    }

    public HttpRequest body(byte[] body) {
        this.body = body;
        return this;
    }

    /**
     * The callback runs on the worker thread, not the caller's, and is skipped when null; a slow
     * callback delays every later request.
     */
    public void send() {
        worker.execute(() -> {
            Response response = execute();
            if (callback != null) {
                callback.onResult(response);
            }
        });
    }

    private Response execute() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            // Connecting and reading are each capped at 15 seconds; a timeout lands in the catch
            // and yields code -1.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (headers != null) {
                for (Map.Entry<String, Object> header : headers.entrySet()) {
                    // Header entries with null values are skipped; the others are sent as their
                    // String.valueOf text.
                    if (header.getValue() != null) {
                        connection.setRequestProperty(header.getKey(), String.valueOf(header.getValue()));
                    }
                }
            }
            if (body != null) {
                connection.setDoOutput(true);
                // Set after the custom headers, so it replaces any Content-Type passed in through
                // headers().
                connection.setRequestProperty("Content-Type", "application/octet-stream");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            // For status 400 and above the body is on the error stream, which may be null.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            String text = null;
            if (in != null) {
                try (InputStream stream = in) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = stream.read(buffer)) > 0) {
                        bytes.write(buffer, 0, n);
                    }
                    text = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
                }
            }
            // Example: a 200 with no body gives an empty string, while a 404 gives a null body
            // even when the server sent text.
            return new Response(code, code < 400 ? (text == null ? "" : text) : null);
        } catch (Exception e) {
            Log.w("LanvoTro", method + " " + url + " failed: " + e);
            // Code -1 with a null body marks a request that never got a status, such as one with a
            // malformed URL or a network error.
            return new Response(-1, null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
