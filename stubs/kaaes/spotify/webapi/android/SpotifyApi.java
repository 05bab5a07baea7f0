/*
 * Answers from a static table of accounts keyed by access token, filled by addAccount, instead of
 * Spotify's servers. Each call looks its instance's token up under the class lock and answers with
 * the user, a first page, 401 or 404.
 */
package kaaes.spotify.webapi.android;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kaaes.spotify.webapi.android.models.Pager;
import kaaes.spotify.webapi.android.models.PlaylistSimple;
import kaaes.spotify.webapi.android.models.PlaylistTrack;
import kaaes.spotify.webapi.android.models.UserPrivate;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

/**
 * Stands for the Spotify Web API client (kaaes spotify-web-api-android, not served, and which calls
 * Spotify's servers). Answers from the Spotify account a test or the start command registered with
 * addAccount: a request carrying that account's access token gets its user, its playlists and their
 * tracks, paged as the Web API pages them (20 items); any other token is refused with 401. Callbacks
 * run on the main thread, as Retrofit 1's do.
 */
public class SpotifyApi {
    public static final String SPOTIFY_WEB_API_ENDPOINT = "https://api.spotify.com/v1";
    private static final int PAGE_SIZE = 20;

    private static final class Account {
        final UserPrivate user;
        final List<PlaylistSimple> playlists;
        final Map<String, List<PlaylistTrack>> tracks;

        Account(UserPrivate user, List<PlaylistSimple> playlists, Map<String, List<PlaylistTrack>> tracks) {
            this.user = user;
            this.playlists = playlists;
            this.tracks = tracks;
        }
    }

    private static final Map<String, Account> accounts = new HashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String accessToken;

    /** For a test or the start command: the account reached with this access token, and its playlists' tracks by playlist id. */
    public static synchronized void addAccount(String accessToken, UserPrivate user, List<PlaylistSimple> playlists,
                                               Map<String, List<PlaylistTrack>> tracksByPlaylistId) {
        accounts.put(accessToken, new Account(user, new ArrayList<>(playlists), new HashMap<>(tracksByPlaylistId)));
    }

    public static synchronized void removeAccounts() {
        accounts.clear();
    }

    public SpotifyApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public SpotifyService getService() {
        return service;
    }

    private final SpotifyService service = new SpotifyService() {
        @Override
        public UserPrivate getMe() {
            String url = SPOTIFY_WEB_API_ENDPOINT + "/me";
            return account(url).user;
        }

        @Override
        public void getMe(Callback<UserPrivate> callback) {
            String url = SPOTIFY_WEB_API_ENDPOINT + "/me";
            answer(callback, url, () -> account(url).user);
        }

        @Override
        public void getMyPlaylists(Callback<Pager<PlaylistSimple>> callback) {
            String url = SPOTIFY_WEB_API_ENDPOINT + "/me/playlists";
            answer(callback, url, () -> page(url, account(url).playlists));
        }

        @Override
        public void getPlaylistTracks(String userId, String playlistId, Callback<Pager<PlaylistTrack>> callback) {
            String url = SPOTIFY_WEB_API_ENDPOINT + "/users/" + userId + "/playlists/" + playlistId + "/tracks";
            answer(callback, url, () -> {
                List<PlaylistTrack> tracks = account(url).tracks.get(playlistId);
                if (tracks == null) throw error(url, 404, "Not Found");
                return page(url, tracks);
            });
        }
    };

    private interface Answer<T> {
        T get();
    }

    /**
     * The lookup runs on the calling thread and only the callback is posted to the main thread,
     * whereas Retrofit 1 runs the request itself on a background executor.
     */
    private <T> void answer(Callback<T> callback, String url, Answer<T> answer) {
        T result;
        try {
            result = answer.get();
        } catch (RetrofitError e) {
            mainHandler.post(() -> callback.failure(e));
            return;
        }
        mainHandler.post(() -> callback.success(result, response(url, 200, "OK")));
    }

    private Account account(String url) {
        synchronized (SpotifyApi.class) {
            Account account = accessToken == null ? null : accounts.get(accessToken);
            if (account == null) throw error(url, 401, "Unauthorized");
            return account;
        }
    }

    private static <T> Pager<T> page(String url, List<T> all) {
        Pager<T> pager = new Pager<>();
        pager.href = url + "?offset=0&limit=" + PAGE_SIZE;
        pager.items = new ArrayList<>(all.subList(0, Math.min(PAGE_SIZE, all.size())));
        pager.limit = PAGE_SIZE;
        pager.offset = 0;
        pager.total = all.size();
        pager.next = all.size() > PAGE_SIZE ? url + "?offset=" + PAGE_SIZE + "&limit=" + PAGE_SIZE : null;
        return pager;
    }

    private static Response response(String url, int status, String reason) {
        // Responses here carry no headers and a null body, unlike real ones, which carry the
        // server's headers and body.
        return new Response(url, status, reason, Collections.<Header>emptyList(), null);
    }

    private static RetrofitError error(String url, int status, String reason) {
        return RetrofitError.httpError(url, response(url, status, reason), null, null);
    }
}
