package com.google.firebase.dynamiclinks;

import android.net.Uri;

/** Part of the Firebase Dynamic Links stand-in (see FirebaseDynamicLinks): a resolved link. */
public class PendingDynamicLinkData {
    private final Uri link;
    private final int minimumAppVersion;
    private final long clickTimestamp;

    public PendingDynamicLinkData(Uri link, int minimumAppVersion, long clickTimestamp) {
        this.link = link;
        this.minimumAppVersion = minimumAppVersion;
        this.clickTimestamp = clickTimestamp;
    }

    public Uri getLink() { return link; }
    public int getMinimumAppVersion() { return minimumAppVersion; }
    public long getClickTimestamp() { return clickTimestamp; }
}
