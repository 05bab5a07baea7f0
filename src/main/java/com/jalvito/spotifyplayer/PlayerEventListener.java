package com.jalvito.spotifyplayer;

/**
 * Receives the clicks of SpotifySimplePlayerView's play, pause and skip buttons.
 */
public interface PlayerEventListener {
    void onPlayClicked();

    void onPauseClicked();

    void onPreviousClicked();

    void onNextClicked();
}
