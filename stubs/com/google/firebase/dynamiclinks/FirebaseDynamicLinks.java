package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stands for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links), which resolves
 * links through Google's servers. Resolves what can be read from the intent itself: a long dynamic
 * link (https://host/?link=<deep link>&...) opened as the intent's data gives its deep link; any
 * other intent gives no link (null data), as the served library does for non-dynamic-link intents.
 */
public abstract class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks() {
    };

    public static synchronized FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        return getDynamicLink(data);
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Uri dynamicLinkUri) {
        if (dynamicLinkUri == null || !dynamicLinkUri.isHierarchical()) return Tasks.forResult(null);
        String link = dynamicLinkUri.getQueryParameter("link");
        if (link == null || link.isEmpty()) return Tasks.forResult(null);
        String minimumVersion = dynamicLinkUri.getQueryParameter("amv");
        return Tasks.forResult(new PendingDynamicLinkData(Uri.parse(link),
                minimumVersion == null ? 0 : parseInt(minimumVersion), System.currentTimeMillis()));
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
