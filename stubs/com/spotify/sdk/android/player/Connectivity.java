package com.spotify.sdk.android.player;

import android.net.ConnectivityManager;

/** Part of the Spotify player SDK stand-in (see SpotifyPlayer): the network the player may use. */
public enum Connectivity {
    OFFLINE,
    MOBILE,
    WIRELESS;

    /** Maps a ConnectivityManager network type: mobile types to MOBILE, any other to WIRELESS. */
    public static Connectivity fromNetworkType(int type) {
        switch (type) {
            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_MOBILE_DUN:
            case ConnectivityManager.TYPE_MOBILE_HIPRI:
            case ConnectivityManager.TYPE_MOBILE_MMS:
            case ConnectivityManager.TYPE_MOBILE_SUPL:
            case ConnectivityManager.TYPE_WIMAX:
                return MOBILE;
            default:
                return WIRELESS;
        }
    }
}
