package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import java.io.IOException;
import java.util.UUID;

/**
 * Stands for AdvertisingIdClient of play-services-ads-identifier (17.0.0 is served and used for its
 * other classes), which asks Google Play services for the device's advertising id. Plain stand-in
 * for that service: the device's id is a random UUID made on first use and kept in the app's
 * preferences, with ad tracking not limited.
 */
public class AdvertisingIdClient {
    private static final String PREFS = "com.google.android.gms.ads.identifier.standin";
    private static final String KEY_ID = "advertising_id";

    private final Context context;
    private Info info;

    public AdvertisingIdClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Info getAdvertisingIdInfo(Context context)
            throws IOException, IllegalStateException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
        AdvertisingIdClient client = new AdvertisingIdClient(context);
        client.start();
        try {
            return client.getInfo();
        } finally {
            client.finish();
        }
    }

    public static void setShouldSkipGmsCoreVersionCheck(boolean skip) {
    }

    public void start() throws IOException, IllegalStateException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
        synchronized (AdvertisingIdClient.class) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String id = prefs.getString(KEY_ID, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_ID, id).apply();
            }
            info = new Info(id, false);
        }
    }

    public Info getInfo() throws IOException {
        if (info == null) throw new IllegalStateException("Not started");
        return info;
    }

    public void finish() {
        info = null;
    }

    /** The advertising id and whether the user limited ad tracking. */
    public static final class Info {
        private final String advertisingId;
        private final boolean limitAdTrackingEnabled;

        public Info(String advertisingId, boolean limitAdTrackingEnabled) {
            this.advertisingId = advertisingId;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() {
            return advertisingId;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTrackingEnabled;
        }

        @Override
        public String toString() {
            return "{" + advertisingId + "}" + limitAdTrackingEnabled;
        }
    }
}
