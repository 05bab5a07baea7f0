package kaaes.spotify.webapi.android.models;

/** Part of the Spotify Web API client stand-in (see kaaes.spotify.webapi.android.SpotifyApi): an artist. */
public class ArtistSimple {
    public String id;
    public String name;
    public String uri;
}
