package kaaes.spotify.webapi.android.models;

/** Part of the Spotify Web API client stand-in (see kaaes.spotify.webapi.android.SpotifyApi): a playlist of the user. */
public class PlaylistSimple {
    public Boolean collaborative;
    public String id;
    public java.util.List<Image> images;
    public String name;
    public UserPublic owner;
    public Boolean is_public;
    public String snapshot_id;
    public PlaylistTracksInformation tracks;
    public String uri;
}
