/*
 * Named getters and setters over the tracking_sdk_settings preferences file, one key each. Getters
 * read straight from the preferences with a default for a missing key, and setters go through
 * BaseSettings, so they commit at once or join a running transaction. Each key must be read and
 * written with one type, since SharedPreferences throws ClassCastException when a key holds
 * another type than the getter asks for.
 */
package com.pelnorix.v2.sdk.model.prefs;

import android.content.Context;

/** The tracking SDK's stored settings. */
public class SdkSettings extends BaseSettings {

    /**
     * The keys are public, so other code can read them from the same file; renaming one leaves the
     * value stored under the old name unread.
     */
    public static final String KEY_SDK_ENABLED = "sdk_enabled";
    public static final String KEY_TRACKING_ENABLED = "tracking_enabled";
    public static final String KEY_DEVICE_ID = "device_id";
    public static final String KEY_ADVERTISING_ID = "advertising_id";
    public static final String KEY_MOCK_LOCATION = "mock_location";
    public static final String KEY_ACCURACY = "accuracy";
    public static final String KEY_STOP_TRACKING_TIMEOUT = "stop_tracking_timeout";
    public static final String KEY_SENSORS_FULL = "sensors_full";
    public static final String KEY_AUTO_START = "auto_start";
    public static final String KEY_SPEED_LIMIT = "speed_limit";
    public static final String KEY_SPEED_LIMIT_TIMEOUT = "speed_limit_timeout";
    public static final String KEY_RTT_DISTANCE_METERS = "rtt_distance_meters";
    public static final String KEY_RTT_FREQUENCY_SECONDS = "rtt_frequency_seconds";
    public static final String KEY_RTT_ACCURACY_METERS = "rtt_accuracy_meters";
    public static final String KEY_RTT_ENABLE = "rtt_enable";
    public static final String KEY_LOGGING_ENABLED = "logging_enabled";

    /**
     * 60 * 60 * 1000 = 3,600,000 ms, one hour; the long literal makes the product a long.
     */
    public static final long HEARTBEATS_FREQ_IN_MILLIS = 60 * 60 * 1000L;
    public static final float PARKING_LOCATION_ACCURACY_METERS = 50f;
    public static final int STILL_THRESHOLD_PERC = 15;
    public static final float TRACKING_LOCATION_ACCURACY_METERS = 500f;
    public static final float RTT_MIN_ACCURACY_METERS = 100f;

    /**
     * Returned by the getters when a key was never set; none is written to the file.
     */
    private static final float SPEED_LIMIT_DEFAULT = 100f;
    private static final long SPEED_LIMIT_TIMEOUT_DEFAULT = 1000L;
    /**
     * RTT distance and accuracy both default to 100, the same value as RTT_MIN_ACCURACY_METERS.
     */
    private static final long RTT_DISTANCE_METERS_DEFAULT = 100;
    private static final long RTT_FREQUENCY_SECONDS_DEFAULT = 60;
    private static final long RTT_ACCURACY_METERS_DEFAULT = 100;

    public SdkSettings(Context context) {
        // Every instance opens the same file by name, so a value written through one is read by
        // the others.
        super(context, "tracking_sdk_settings");
    }

    public String getDeviceId() {
        // null until setDeviceId stores a value, and again after clearDeviceId.
        return getPreferences().getString(KEY_DEVICE_ID, null);
    }

    public void setDeviceId(String value) {
        putString(KEY_DEVICE_ID, value);
    }

    public void clearDeviceId() {
        remove(KEY_DEVICE_ID);
    }

    public boolean isSdkEnable() {
        // Off by default, unlike tracking and auto start, which read true while unset.
        return getPreferences().getBoolean(KEY_SDK_ENABLED, false);
    }

    public void setSdkEnable(boolean value) {
        putBoolean(KEY_SDK_ENABLED, value);
    }

    /** The server may switch tracking off with a heartbeat answer; it is on until then. */
    public boolean isTrackingEnable() {
        return getPreferences().getBoolean(KEY_TRACKING_ENABLED, true);
    }

    public void setTrackingEnable(boolean value) {
        putBoolean(KEY_TRACKING_ENABLED, value);
    }

    public String getAdvertisingId() {
        return getPreferences().getString(KEY_ADVERTISING_ID, null);
    }

    public void setAdvertisingId(String value) {
        putString(KEY_ADVERTISING_ID, value);
    }

    public void clearAdvertisingId() {
        remove(KEY_ADVERTISING_ID);
    }

    public boolean isMockLocation() {
        return getPreferences().getBoolean(KEY_MOCK_LOCATION, false);
    }

    public int getAccuracy() {
        // INT_NULL_VALUE stands for unset, so callers must check for it; a stored
        // Integer.MIN_VALUE reads the same as no value.
        return getPreferences().getInt(KEY_ACCURACY, INT_NULL_VALUE);
    }

    public void setAccuracy(int value) {
        putInt(KEY_ACCURACY, value);
    }

    /** Minutes without movement after which a track stops. */
    public int getStopTrackingTimeout() {
        // Like getAccuracy, returns INT_NULL_VALUE until a value is set.
        return getPreferences().getInt(KEY_STOP_TRACKING_TIMEOUT, INT_NULL_VALUE);
    }

    public void setStopTrackingTimeout(int value) {
        putInt(KEY_STOP_TRACKING_TIMEOUT, value);
    }

    public boolean isSensorsFull() {
        return getPreferences().getBoolean(KEY_SENSORS_FULL, false);
    }

    public void setSensorsIsFull(boolean value) {
        putBoolean(KEY_SENSORS_FULL, value);
    }

    public boolean isAutoStartOn() {
        // Reads true until setAutoStartOn(false) stores otherwise.
        return getPreferences().getBoolean(KEY_AUTO_START, true);
    }

    public void setAutoStartOn(boolean value) {
        putBoolean(KEY_AUTO_START, value);
    }

    /** km/h; the track service checks speeds against it whether or not a listener set one. */
    public float getSpeedLimit() {
        // Read with getFloat to match putFloat in the setter; a missing key gives 100.
        return getPreferences().getFloat(KEY_SPEED_LIMIT, SPEED_LIMIT_DEFAULT);
    }

    public void setSpeedLimit(float value) {
        putFloat(KEY_SPEED_LIMIT, value);
    }

    public long getSpeedLimitTimeoutMs() {
        // A missing key gives 1000.
        return getPreferences().getLong(KEY_SPEED_LIMIT_TIMEOUT, SPEED_LIMIT_TIMEOUT_DEFAULT);
    }

    public void setSpeedLimitTimeoutMs(long value) {
        putLong(KEY_SPEED_LIMIT_TIMEOUT, value);
    }

    public long getRttMinDistanceMeters() {
        // The RTT values are read with getLong to match the setters' putLong.
        return getPreferences().getLong(KEY_RTT_DISTANCE_METERS, RTT_DISTANCE_METERS_DEFAULT);
    }

    public void setRttMinDistanceMeters(long value) {
        putLong(KEY_RTT_DISTANCE_METERS, value);
    }

    public long getRttFrequencySecs() {
        return getPreferences().getLong(KEY_RTT_FREQUENCY_SECONDS, RTT_FREQUENCY_SECONDS_DEFAULT);
    }

    public void setRttFrequencySecs(long value) {
        putLong(KEY_RTT_FREQUENCY_SECONDS, value);
    }

    public long getRttAccuracyMeters() {
        return getPreferences().getLong(KEY_RTT_ACCURACY_METERS, RTT_ACCURACY_METERS_DEFAULT);
    }

    public void setRttAccuracyMeters(long value) {
        putLong(KEY_RTT_ACCURACY_METERS, value);
    }

    public boolean isRttEnabled() {
        // Off by default.
        return getPreferences().getBoolean(KEY_RTT_ENABLE, false);
    }

    public void setRttEnabled(boolean value) {
        putBoolean(KEY_RTT_ENABLE, value);
    }

    public boolean isLoggingEnable() {
        return getPreferences().getBoolean(KEY_LOGGING_ENABLED, false);
    }

    public void setLoggingEnable(boolean value) {
        putBoolean(KEY_LOGGING_ENABLED, value);
    }
}
