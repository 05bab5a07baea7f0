package kaaes.spotify.webapi.android.models;

/** Part of the Spotify Web API client stand-in (see kaaes.spotify.webapi.android.SpotifyApi): a user as others see it. */
public class UserPublic {
    public String display_name;
    public String id;
    public String uri;
    public java.util.List<Image> images;
}
