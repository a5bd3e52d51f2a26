/*
 * Static helpers for string checks, app and device names, UTF-8 bytes and URL query building.
 */
package com.lanvotro.instrument.internal;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class Utils {

    private Utils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean anyEmpty(String[] values) {
        // Stops at the first null or empty value; an empty array gives false.
        for (String value : values) {
            if (isEmpty(value)) {
                return true;
            }
        }
        return false;
    }

    public static String getAppVersion(Application application) {
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            // Any lookup failure, a runtime failure included, yields an empty string instead of an
            // exception.
            return "";
        }
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static byte[] toBytes(String s) {
        // Null becomes an empty array, so callers always get bytes.
        return s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8);
    }

    /** name=value pairs joined with "&", names and values URL-encoded; null values are left out. */
    public static String toQuery(Params params) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Null values are skipped before the separator is written, so no empty pair or stray
            // '&' appears.
            if (entry.getValue() == null) {
                continue;
            }
            if (query.length() > 0) {
                query.append('&');
            }
            try {
                // Example: {k="a b", n=3, x=null} gives k=a+b&n=3, since URLEncoder writes a space
                // as '+'.
                query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this branch is not reached.
                throw new IllegalStateException(e);
            }
        }
        return query.toString();
    }
}
