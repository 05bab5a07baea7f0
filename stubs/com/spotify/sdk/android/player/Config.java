package com.spotify.sdk.android.player;

import android.content.Context;

/** Part of the Spotify player SDK stand-in (see SpotifyPlayer): what a player is created with. */
public class Config {
    public final Context context;
    public final String oauthToken;
    public final String clientId;

    public Config(Context context, String oauthToken, String clientId) {
        this.context = context;
        this.oauthToken = oauthToken;
        this.clientId = clientId;
    }
}
