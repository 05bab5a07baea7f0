package kaaes.spotify.webapi.android.models;

/** Part of the Spotify Web API client stand-in (see kaaes.spotify.webapi.android.SpotifyApi): how many tracks a playlist holds. */
public class PlaylistTracksInformation {
    public String href;
    public int total;
}
