package kaaes.spotify.webapi.android.models;

/** Part of the Spotify Web API client stand-in (see kaaes.spotify.webapi.android.SpotifyApi): a track in a playlist. */
public class PlaylistTrack {
    public String added_at;
    public Track track;
}
