package com.google.firebase.crashlytics;

import android.util.Log;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which needs a
 * Firebase project (google-services values, the Crashlytics build id) and Google's servers. A
 * local crash reporter: while collection is enabled it keeps the user id, custom keys, log lines
 * and recorded exceptions in memory and writes each to logcat; nothing is sent anywhere.
 */
public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private boolean collectionEnabled = true;
    private String userId;
    private final Map<String, String> customKeys = new LinkedHashMap<>();
    private final List<String> logs = new ArrayList<>();
    private final List<Throwable> recordedExceptions = new ArrayList<>();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public synchronized boolean isCrashlyticsCollectionEnabled() {
        return collectionEnabled;
    }

    public synchronized void setUserId(String identifier) {
        userId = identifier;
    }

    public synchronized String getUserId() {
        return userId;
    }

    public void setCustomKey(String key, String value) { putKey(key, value); }
    public void setCustomKey(String key, boolean value) { putKey(key, Boolean.toString(value)); }
    public void setCustomKey(String key, int value) { putKey(key, Integer.toString(value)); }
    public void setCustomKey(String key, long value) { putKey(key, Long.toString(value)); }
    public void setCustomKey(String key, float value) { putKey(key, Float.toString(value)); }
    public void setCustomKey(String key, double value) { putKey(key, Double.toString(value)); }

    public synchronized Map<String, String> getCustomKeys() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(customKeys));
    }

    public synchronized void log(String message) {
        if (!collectionEnabled) return;
        logs.add(message);
        Log.d(TAG, message);
    }

    /** A non-fatal report: kept with the keys as they are now. */
    public synchronized void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "A null value was passed to recordException. Ignoring.");
            return;
        }
        if (!collectionEnabled) return;
        recordedExceptions.add(throwable);
        Log.w(TAG, "Non-fatal for user " + userId + " " + customKeys, throwable);
    }

    public synchronized List<Throwable> getRecordedExceptions() {
        return Collections.unmodifiableList(new ArrayList<>(recordedExceptions));
    }

    private synchronized void putKey(String key, String value) {
        if (key == null) throw new NullPointerException("Custom attribute key must not be null.");
        customKeys.put(key.trim(), value);
    }
}
