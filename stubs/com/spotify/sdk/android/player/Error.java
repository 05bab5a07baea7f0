package com.spotify.sdk.android.player;

/** Part of the Spotify player SDK stand-in (see SpotifyPlayer): error codes of the player. */
public enum Error {
    kSpErrorOk,
    kSpErrorFailed,
    kSpErrorInitFailed,
    kSpErrorNeedsPremium,
    kSpErrorBadCredentials,
    kSpErrorUninitialized,
    kSpErrorNotActiveDevice,
    kSpErrorLoginBadCredentials
}
