package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the entry point of the OneSignal push SDK (3.x, served), whose push and subscription
 * services can't be reached here. Once initialised, this device's push subscription gets a
 * generated id, kept in the app's preferences so it stays the same across starts; idsAvailable
 * hands it on (at once, or to handlers waiting for initialisation). There is no push registration
 * id (no push service) and notifications are always shown the same way. Tags are kept in the same
 * preferences; the opened-notification handler is kept for whoever opens a notification.
 */
public class OneSignal {
    public enum LOG_LEVEL { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }

    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    private static final String PREFS = "onesignal_stand_in";
    private static final String KEY_USER_ID = "subscription_id";
    private static final List<IdsAvailableHandler> waiting = new ArrayList<>();
    private static LOG_LEVEL logCatLevel = LOG_LEVEL.WARN;
    private static SharedPreferences prefs;
    static NotificationOpenedHandler openedHandler;

    public static void setLogLevel(LOG_LEVEL logCat, LOG_LEVEL visual) {
        logCatLevel = logCat;
    }

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private NotificationOpenedHandler openedHandler;

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            openedHandler = handler;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            return this;
        }

        public void init() {
            OneSignal.init(this);
        }
    }

    private static void init(Builder builder) {
        List<IdsAvailableHandler> handlers;
        String userId;
        synchronized (OneSignal.class) {
            openedHandler = builder.openedHandler;
            prefs = builder.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            userId = prefs.getString(KEY_USER_ID, null);
            if (userId == null) {
                userId = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_USER_ID, userId).apply();
            }
            handlers = new ArrayList<>(waiting);
            waiting.clear();
        }
        if (logCatLevel.compareTo(LOG_LEVEL.DEBUG) >= 0) Log.d("OneSignal", "push subscription id " + userId);
        for (IdsAvailableHandler handler : handlers) handler.idsAvailable(userId, null);
    }

    public static void idsAvailable(IdsAvailableHandler handler) {
        String userId;
        synchronized (OneSignal.class) {
            if (prefs == null) {
                waiting.add(handler);
                return;
            }
            userId = prefs.getString(KEY_USER_ID, null);
        }
        handler.idsAvailable(userId, null);
    }

    public static void sendTag(String key, String value) {
        synchronized (OneSignal.class) {
            if (prefs != null) prefs.edit().putString("tag_" + key, value).apply();
        }
    }
}
