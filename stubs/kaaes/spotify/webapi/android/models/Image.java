package kaaes.spotify.webapi.android.models;

/** Part of the Spotify Web API client stand-in (see kaaes.spotify.webapi.android.SpotifyApi): an image of an album, playlist or user. */
public class Image {
    public Integer width;
    public Integer height;
    public String url;
}
