package com.spotify.sdk.android.player;

/** Part of the Spotify player SDK stand-in (see SpotifyPlayer): the player's callbacks. */
public interface Player {
    /** The outcome of one player operation. */
    interface OperationCallback {
        void onSuccess();

        void onError(Error error);
    }

    /** Playback notifications and errors. */
    interface NotificationCallback {
        void onPlaybackEvent(PlayerEvent event);

        void onPlaybackError(Error error);
    }
}
