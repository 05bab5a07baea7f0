package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands for Firebase Analytics (com.google.firebase:firebase-analytics), which hands events to
 * Google Play services' measurement service. A local recorder: while collection is enabled it keeps
 * the logged events (name and parameters), user id, user properties and current screen in memory
 * and writes them to logcat; nothing is sent anywhere.
 */
public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    /** One logged event. */
    public static final class LoggedEvent {
        public final String name;
        public final Bundle params;

        LoggedEvent(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    private boolean collectionEnabled = true;
    private String userId;
    private String currentScreen;
    private final Map<String, String> userProperties = new LinkedHashMap<>();
    private final List<LoggedEvent> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    /**
     * The context is ignored and one shared instance is returned for any context; Firebase uses
     * the context to reach its measurement service.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        if (name == null || name.isEmpty()) throw new IllegalArgumentException("Event name is required");
        if (!collectionEnabled) return;
        events.add(new LoggedEvent(name, params == null ? null : new Bundle(params)));
        Log.d(TAG, "Logging event: " + name + " " + params);
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }

    public synchronized void setUserProperty(String name, String value) {
        if (name == null) throw new IllegalArgumentException("User property name is required");
        if (value == null) userProperties.remove(name);
        else userProperties.put(name, value);
    }

    /**
     * Name and class are folded into one value here: a null name falls back to the class override,
     * then the activity's simple class name, whereas Firebase keeps screen name and screen class
     * apart.
     */
    public synchronized void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        currentScreen = screenName != null ? screenName
                : screenClassOverride != null ? screenClassOverride : activity.getClass().getSimpleName();
    }

    public synchronized void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public synchronized List<LoggedEvent> getLoggedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized Map<String, String> getUserProperties() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(userProperties));
    }

    public synchronized String getCurrentScreen() {
        return currentScreen;
    }
}
