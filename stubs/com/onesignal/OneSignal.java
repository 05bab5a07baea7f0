package com.onesignal;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import com.onesignal.influence.OSTrackerFactory;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the entry point of the OneSignal push SDK (3.x, served), whose push and subscription
 * services can't be reached here. Once initialised, this device's push subscription gets a
 * generated id, kept in the app's preferences so it stays the same across starts; idsAvailable
 * hands it on (at once, or to handlers waiting for initialisation). There is no push registration
 * id (no push service). Tags are kept in the same preferences.
 * A push handed to the app's NotificationExtenderService goes through the SDK's own display code,
 * which asks this class what it needs: whether an activity of the app is showing (tracked from the
 * activity callbacks), whether the push was seen before (by its OneSignal id), the in-focus display
 * option, a session manager whose session reports go nowhere, the subscription id; receipts stay
 * off, as no app id is set. Opening a posted notification hands it to the opened-notification handler.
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
    private static volatile OSInFocusDisplayOption inFocusDisplay = OSInFocusDisplayOption.InAppAlert;
    private static volatile Activity currentActivity;
    private static final Set<String> seenPushIds = new HashSet<>();
    private static OSSessionManager sessionManager;
    static Context appContext;
    static String appId;

    public static void setLogLevel(LOG_LEVEL logCat, LOG_LEVEL visual) {
        logCatLevel = logCat;
    }

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private NotificationOpenedHandler openedHandler;
        private OSInFocusDisplayOption inFocusDisplay = OSInFocusDisplayOption.InAppAlert;

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            inFocusDisplay = option;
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
            inFocusDisplay = builder.inFocusDisplay;
            appContext = builder.context;
            currentActivity = null;
            prefs = builder.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            userId = prefs.getString(KEY_USER_ID, null);
            if (userId == null) {
                userId = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_USER_ID, userId).apply();
            }
            handlers = new ArrayList<>(waiting);
            waiting.clear();
        }
        if (appContext instanceof Application) ((Application) appContext).registerActivityLifecycleCallbacks(new ActivityFocus());
        Log(LOG_LEVEL.DEBUG, "push subscription id " + userId);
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

    private static class ActivityFocus implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityResumed(Activity activity) { currentActivity = activity; }
        @Override public void onActivityPaused(Activity activity) { if (currentActivity == activity) currentActivity = null; }
        @Override public void onActivityCreated(Activity activity, Bundle state) {}
        @Override public void onActivityStarted(Activity activity) {}
        @Override public void onActivityStopped(Activity activity) {}
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
        @Override public void onActivityDestroyed(Activity activity) {}
    }

    static void Log(LOG_LEVEL level, String message) {
        Log(level, message, null);
    }

    static void Log(LOG_LEVEL level, String message, Throwable throwable) {
        if (level == LOG_LEVEL.NONE || level.compareTo(logCatLevel) > 0) return;
        int priority = level == LOG_LEVEL.VERBOSE ? android.util.Log.VERBOSE : level == LOG_LEVEL.DEBUG ? android.util.Log.DEBUG
            : level == LOG_LEVEL.INFO ? android.util.Log.INFO : level == LOG_LEVEL.WARN ? android.util.Log.WARN : android.util.Log.ERROR;
        android.util.Log.println(priority, "OneSignal", throwable == null ? message : message + "\n" + android.util.Log.getStackTraceString(throwable));
    }

    static void onesignalLog(LOG_LEVEL level, String message) {
        Log(level, message);
    }

    static Activity getCurrentActivity() {
        return currentActivity;
    }

    static boolean isAppActive() {
        return getCurrentActivity() != null;
    }

    /** A push without a OneSignal id is not ours; one whose id came before is a duplicate. */
    static boolean notValidOrDuplicated(Context context, JSONObject payload) {
        String id = OSNotificationFormatHelper.getOSNotificationIdFromJson(payload);
        if (id == null) return true;
        synchronized (seenPushIds) {
            return !seenPushIds.add(id);
        }
    }

    /** No NotificationReceivedHandler can be set, so nobody is told of a received push. */
    static void handleNotificationReceived(JSONArray data, boolean displayed, boolean fromAlert) {
        Log(LOG_LEVEL.DEBUG, "push received, displayed: " + displayed);
    }

    static boolean getInAppAlertNotificationEnabled() {
        return inFocusDisplay == OSInFocusDisplayOption.InAppAlert;
    }

    static boolean getNotificationsWhenActiveEnabled() {
        return inFocusDisplay == OSInFocusDisplayOption.Notification;
    }

    static boolean getSoundEnabled() {
        return true;
    }

    static boolean getVibrate() {
        return true;
    }

    static synchronized OSSessionManager getSessionManager() {
        if (sessionManager == null) {
            OSLogger logger = new OSLogWrapper();
            sessionManager = new OSSessionManager(influences -> { }, new OSTrackerFactory(new OSSharedPreferencesWrapper(), logger), logger);
        }
        return sessionManager;
    }

    static void cancelNotification(int id) {
        ((NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
    }

    static String getSavedAppId() {
        return appId;
    }

    static synchronized String getUserId() {
        return prefs == null ? null : prefs.getString(KEY_USER_ID, null);
    }

    static void setAppContext(Context context) {
        appContext = context.getApplicationContext();
    }

    static boolean getClearGroupSummaryClick() {
        return true;
    }

    /** A posted notification was opened: its payload (the first of [data]) goes to the opened-notification handler. */
    static void handleNotificationOpen(Context context, JSONArray data, boolean fromAlert, String notificationId) {
        NotificationOpenedHandler handler = openedHandler;
        if (handler == null) return;
        JSONObject push = data.optJSONObject(0);
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = new OSNotification();
        result.notification.payload = NotificationBundleProcessor.OSNotificationPayloadFrom(push);
        result.notification.displayType = fromAlert ? OSNotification.DisplayType.InAppAlert : OSNotification.DisplayType.Notification;
        result.action = new OSNotificationAction();
        result.action.actionID = push.optString("actionId", null);
        result.action.type = result.action.actionID == null ? OSNotificationAction.ActionType.Opened : OSNotificationAction.ActionType.ActionTaken;
        handler.notificationOpened(result);
    }
}
