package kaaes.spotify.webapi.android;

import kaaes.spotify.webapi.android.models.Pager;
import kaaes.spotify.webapi.android.models.PlaylistSimple;
import kaaes.spotify.webapi.android.models.PlaylistTrack;
import kaaes.spotify.webapi.android.models.UserPrivate;
import retrofit.Callback;

/** Part of the Spotify Web API client stand-in (see SpotifyApi): the calls the app makes. */
public interface SpotifyService {
    /** The signed-in user; throws RetrofitError when the token is refused. */
    UserPrivate getMe();

    void getMe(Callback<UserPrivate> callback);

    /** The first page of the signed-in user's playlists. */
    void getMyPlaylists(Callback<Pager<PlaylistSimple>> callback);

    /** The first page of a playlist's tracks. */
    void getPlaylistTracks(String userId, String playlistId, Callback<Pager<PlaylistTrack>> callback);
}
