package kaaes.spotify.webapi.android.models;

/** Part of the Spotify Web API client stand-in (see kaaes.spotify.webapi.android.SpotifyApi): a track. */
public class TrackSimple {
    public java.util.List<ArtistSimple> artists;
    public long duration_ms;
    public String id;
    public String name;
    public String uri;
    public int track_number;
}
