/*
 * Collects one device-data snapshot per payment session into a string table that callers read
 * after a completion callback. The host must first call setContext and setMerchantID, then
 * collectForSession. That method checks the session id and merchant id, runs collect on a fresh
 * worker thread and posts the outcome to the main looper. collect stores each value with a
 * millisecond timing and reuses one persisted device cookie across sessions. Location is read only
 * when the config is COLLECT and fine-location permission is granted.
 */
package com.jalvafen.api;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.Calendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Collects the device's data for a payment session. collectForSession gathers it on a worker
 * thread and reports on the main thread; getDeviceData then holds the values by key, each
 * collector's time in milliseconds under key + "_et".
 */
public final class DataCollector {

    public enum Error { INVALID_SESSION, INVALID_MERCHANT }

    public enum LocationConfig { COLLECT, SKIP }

    public interface CompletionHandler {
        void completed(String sessionID);

        void failed(String sessionID, Error error);
    }

    private static final String SDK_VERSION = "1.0";
    /**
     * Created eagerly when the class loads, so every caller shares the same settings and the same
     * last result.
     */
    private static final DataCollector instance = new DataCollector();

    private boolean debug;
    private Context context;
    private String merchantID;
    private int environment;
    private LocationConfig locationConfig = LocationConfig.SKIP;
    /**
     * Written by the worker thread and read from the main thread after completed, hence volatile.
     * Null until the first collection finishes, and each later collection replaces the whole
     * table.
     */
    private volatile Hashtable<String, String> deviceData;

    public static DataCollector getInstance() {
        return instance;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    // Kotlin sets context, merchantID and environment as properties (DeviceDataCollector), which needs these getters.
    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        // Only the application context is kept, so this process-wide singleton never holds an
        // activity. A null argument throws NullPointerException here.
        this.context = context.getApplicationContext();
    }

    public String getMerchantID() {
        return merchantID;
    }

    public void setMerchantID(String merchantID) {
        this.merchantID = merchantID;
    }

    public int getEnvironment() {
        return environment;
    }

    public void setEnvironment(int environment) {
        this.environment = environment;
    }

    public void setLocationCollectorConfig(LocationConfig config) {
        this.locationConfig = config;
    }

    public Hashtable<String, String> getDeviceData() {
        return deviceData;
    }

    public void collectForSession(final String sessionId, final CompletionHandler handler) {
        // Built before validation so that both failure paths and the success path report on the
        // main thread, whichever thread made the call.
        final Handler main = new Handler(Looper.getMainLooper());
        if (sessionId == null || sessionId.isEmpty()) {
            main.post(() -> handler.failed(sessionId, Error.INVALID_SESSION));
            return;
        }
        if (merchantID == null || merchantID.isEmpty()) {
            main.post(() -> handler.failed(sessionId, Error.INVALID_MERCHANT));
            return;
        }
        // Every call starts its own thread. Overlapping calls each replace deviceData, so the
        // table holds whichever collection finished last.
        new Thread(() -> {
            deviceData = collect();
            if (debug) {
                Log.d("DataCollector", "session " + sessionId + ": " + deviceData);
            }
            main.post(() -> handler.completed(sessionId));
        }, "jalvafen-collector").start();
    }

    /**
     * Needs setContext to have run first, or the first context access throws. Timed values go
     * through put, so each key gets a twin key + "_et" holding its elapsed milliseconds.
     */
    private Hashtable<String, String> collect() {
        final long start = System.nanoTime();
        Hashtable<String, String> data = new Hashtable<>();
        long t = System.nanoTime();
        // The cookie lives in private preferences under "dc". It is generated once and then reused
        // for every session until app data is cleared. apply() writes it asynchronously.
        SharedPreferences prefs = context.getSharedPreferences("jalvafen", Context.MODE_PRIVATE);
        String cookie = prefs.getString("dc", null);
        if (cookie == null) {
            cookie = UUID.randomUUID().toString();
            prefs.edit().putString("dc", cookie).apply();
        }
        put(data, "dc", cookie, t);
        t = System.nanoTime();
        // ln and iso_country_code share the timestamp t, so iso_country_code_et also includes the
        // time spent on ln.
        put(data, "ln", Locale.getDefault().toLanguageTag(), t);
        put(data, "iso_country_code", Locale.getDefault().getCountry(), t);
        t = System.nanoTime();
        put(data, "mdl", Build.MODEL, t);
        t = System.nanoTime();
        put(data, "os", Build.VERSION.RELEASE, t);
        t = System.nanoTime();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        put(data, "sa", metrics.widthPixels + "x" + metrics.heightPixels, t);
        // st and sv are constants and get no "_et" entry.
        data.put("st", "Android");
        data.put("sv", SDK_VERSION);
        TimeZone zone = TimeZone.getDefault();
        Calendar calendar = Calendar.getInstance();
        t = System.nanoTime();
        // getOffset returns milliseconds and includes daylight saving, so dividing by 60000 gives
        // minutes. For example, UTC+5:30 gives 19800000 / 60000 = 330.
        put(data, "t0", String.valueOf(zone.getOffset(calendar.getTimeInMillis()) / 60000), t);
        t = System.nanoTime();
        // Offsets on 1 August and 1 February of the current year reveal daylight saving. Central
        // European time gives 120 for ta and 60 for tf, while a zone without DST gives equal
        // values. The time of day is kept from the current instant.
        calendar.set(calendar.get(Calendar.YEAR), Calendar.AUGUST, 1);
        put(data, "ta", String.valueOf(zone.getOffset(calendar.getTimeInMillis()) / 60000), t);
        t = System.nanoTime();
        calendar.set(calendar.get(Calendar.YEAR), Calendar.FEBRUARY, 1);
        put(data, "tf", String.valueOf(zone.getOffset(calendar.getTimeInMillis()) / 60000), t);
        t = System.nanoTime();
        // The timer starts before the service lookup, so dmm_et includes that lookup. If no
        // ActivityManager is returned, both dmm and dmm_et are absent.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memory);
            put(data, "dmm", String.valueOf(memory.totalMem), t);
        }
        // isInstantApp exists from API 26, so older devices send no "fst". The value is not timed.
        if (Build.VERSION.SDK_INT >= 26) {
            data.put("fst", String.valueOf(context.getPackageManager().isInstantApp()));
        }
        // Latitude and longitude are stored directly, and their single timing goes under
        // "location_et". With no location, all three keys are absent.
        if (locationConfig == LocationConfig.COLLECT) {
            t = System.nanoTime();
            Location location = lastLocation();
            if (location != null) {
                data.put("lat", String.valueOf(location.getLatitude()));
                data.put("lon", String.valueOf(location.getLongitude()));
                data.put("location_et", elapsed(t));
            }
        }
        // "e" is the whole collection time in whole milliseconds, whereas the "_et" values are
        // fractional.
        data.put("e", String.valueOf((System.nanoTime() - start) / 1000000));
        return data;
    }

    /**
     * Returns the first non-null cached fix, taken in the order of the enabled providers, and
     * never requests a fresh one. It returns null when fine-location permission is missing or no
     * provider has a fix.
     */
    private Location lastLocation() {
        if (context.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            }
        } catch (SecurityException ignored) {
        }
        return null;
    }

    /**
     * A null value, such as a missing Build field, leaves out both the key and its "_et" twin.
     */
    private static void put(Hashtable<String, String> data, String key, String value, long startNanos) {
        if (value != null) {
            data.put(key, value);
            data.put(key + "_et", elapsed(startNanos));
        }
    }

    private static String elapsed(long startNanos) {
        // Floating-point division keeps fractions. For example, 1500000 ns becomes "1.5".
        return String.valueOf((System.nanoTime() - startNanos) / 1e6);
    }
}
