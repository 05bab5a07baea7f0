package com.spotify.sdk.android.player;

/** Part of the Spotify player SDK stand-in (see SpotifyPlayer): login state of the player. */
public interface ConnectionStateCallback {
    void onLoggedIn();

    void onLoggedOut();

    void onLoginFailed(Error error);

    void onTemporaryError();

    void onConnectionMessage(String message);
}
