package kaaes.spotify.webapi.android.models;

/** Part of the Spotify Web API client stand-in (see kaaes.spotify.webapi.android.SpotifyApi): the signed-in user, with the subscription level (product: "premium", "free", ...). */
public class UserPrivate extends UserPublic {
    public String country;
    public String email;
    public String product;
}
