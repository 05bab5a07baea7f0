package kaaes.spotify.webapi.android.models;

/** Part of the Spotify Web API client stand-in (see kaaes.spotify.webapi.android.SpotifyApi): a track with its album. */
public class Track extends TrackSimple {
    public AlbumSimple album;
}
