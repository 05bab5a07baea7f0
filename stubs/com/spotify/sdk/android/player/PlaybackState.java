package com.spotify.sdk.android.player;

/** Part of the Spotify player SDK stand-in (see SpotifyPlayer): the player's state at one moment. */
public class PlaybackState {
    public final boolean isPlaying;
    public final boolean isActiveDevice;
    public final long positionMs;

    public PlaybackState(boolean isPlaying, boolean isActiveDevice, long positionMs) {
        this.isPlaying = isPlaying;
        this.isActiveDevice = isActiveDevice;
        this.positionMs = positionMs;
    }

    @Override
    public String toString() {
        return "PlaybackState{isPlaying=" + isPlaying + ", isActiveDevice=" + isActiveDevice + ", positionMs=" + positionMs + "}";
    }
}
