package com.spotify.sdk.android.player;

/** Part of the Spotify player SDK stand-in (see SpotifyPlayer): what is playing. */
public class Metadata {
    public final String contextName;
    public final String contextUri;
    public final Track prevTrack;
    public final Track currentTrack;
    public final Track nextTrack;

    public Metadata(String contextName, String contextUri, Track prevTrack, Track currentTrack, Track nextTrack) {
        this.contextName = contextName;
        this.contextUri = contextUri;
        this.prevTrack = prevTrack;
        this.currentTrack = currentTrack;
        this.nextTrack = nextTrack;
    }

    /** A track of the playing context, by its position in it. */
    public static class Track {
        public final String uri;
        public final long indexInContext;

        public Track(String uri, long indexInContext) {
            this.uri = uri;
            this.indexInContext = indexInContext;
        }
    }
}
