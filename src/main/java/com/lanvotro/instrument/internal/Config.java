/*
 * Singleton giving collector URLs; getAppUrl reads the lanvotro.collectorUrl system property on
 * every call and returns null while that property is unset.
 */
package com.lanvotro.instrument.internal;

/**
 * Collector URLs set outside the code. The system property lanvotro.collectorUrl replaces the
 * URL EventSender builds from the subscription key (events and beacons alike).
 */
public final class Config {
    private static final Config instance = new Config();

    public static Config getInstance() {
        return instance;
    }

    public String getAppUrl() {
        return System.getProperty("lanvotro.collectorUrl");
    }

    public String getBeaconUrl() {
        return null;
    }
}
