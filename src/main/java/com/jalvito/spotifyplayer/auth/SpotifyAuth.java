/*
 * Drives the Spotify sign-in flow and keeps the resulting credentials in PlayerPreferences. login
 * stores the caller's AuthCallback and launches the SDK login activity with request code 1337. The
 * host then forwards its activity result to onActivityResult, which turns the response into one
 * callback call. The save methods write the access token, the expiry value and the refresh token
 * under fixed keys, and isPremiumUser reads the "token" key back. So login must run before
 * onActivityResult can report anything, and a token must be saved before isPremiumUser can
 * succeed.
 */
package com.jalvito.spotifyplayer.auth;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.jalvito.spotifyplayer.PlayerPreferences;
import com.jalvito.spotifyplayer.StringIds2;
import com.spotify.sdk.android.auth.AuthorizationClient;
import com.spotify.sdk.android.auth.AuthorizationRequest;
import com.spotify.sdk.android.auth.AuthorizationResponse;

import kaaes.spotify.webapi.android.SpotifyApi;

import io.reactivex.Single;

public class SpotifyAuth {

    /**
     * Set by login and read only in onActivityResult; stays null until login has run on this
     * instance.
     */
    private AuthCallback callback;

    /**
     * Builds a Single that, on subscription, calls the Web API "me" endpoint with the stored token
     * and emits true only when the account's product is exactly "premium". fromCallable runs the
     * call on whichever thread subscribes, so the caller picks the scheduler. An unsaved token is
     * sent as "", and a failed call or any exception in the mapping arrives as the Single's error.
     */
    public Single<Boolean> isPremiumUser(Context context) {
        SpotifyApi api = new SpotifyApi();
        api.setAccessToken(PlayerPreferences.getInstance(context).getString("token", ""));
        return Single.fromCallable(api.getService()::getMe).map(user -> user.product.equals("premium"));
    }

    /**
     * Obsługuje wynik żądania autoryzacji.
     * @param requestCode - requestCode.
     * @param resultCode - kod wyniku.
     * @param intent - intent wynikowy z aktywności autoryzacji.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 1337 is the request code login uses; results for any other code are left to other
        // handlers.
        if (requestCode == 1337) {
            AuthorizationResponse response = AuthorizationClient.getResponse(resultCode, intent);
            switch (response.getType()) {
                // createAuthRequest asks for a CODE response, so a TOKEN response triggers no
                // callback here.
                case TOKEN:
                    break;
                case CODE:
                    if (callback != null) {
                        callback.onCodeReceived(response.getCode());
                    }
                    break;
                case ERROR:
                    timber.log.Timber.e("Auth error: " + response.getError());
                    if (callback != null) {
                        callback.onError(response.getError());
                    }
                    break;
                // An EMPTY response is reported to the caller as a cancellation.
                case EMPTY:
                    if (callback != null) {
                        callback.onCancel();
                    }
                    break;
                default:
                    timber.log.Timber.d("Auth result: " + response.getType());
                    break;
            }
        }
    }

    /**
     * Zapisuje token dostępowy.
     * @param context - kontekst.
     * @param accessToken - token dostępu oauth.
     */
    public void saveAccessToken(Context context, String accessToken) {
        PlayerPreferences.getInstance(context).putString("token", accessToken);
    }

    /**
     * Stores the value exactly as given under "token_expires_in", with no conversion.
     */
    public void saveExpiresIn(Context context, long expiresIn) {
        PlayerPreferences.getInstance(context).putLong("token_expires_in", expiresIn);
    }

    /**
     * Zapisuje refresh token.
     * @param context - kontekst.
     * @param refreshToken - odświeżający token.
     */
    public void saveRefreshToken(Context context, String refreshToken) {
        PlayerPreferences.getInstance(context).putString("refresh-token", refreshToken);
    }

    /**
     * Rozpoczyna proces autoryzacji. Uruchamia aktywność logowania.
     */
    public void login(Fragment fragment, AuthCallback callback) {
        // The callback is stored before the activity starts, so it is in place when the result
        // arrives; a later login replaces it.
        this.callback = callback;
        Intent authIntent = AuthorizationClient.createLoginActivityIntent(fragment.getActivity(), createAuthRequest(fragment.getActivity()));
        fragment.startActivityForResult(authIntent, 1337);
    }

    /**
     * Tworzy prośbę o autoryzację zawierającą zakresy (scopes) do jakich uprawnienie będzie przydzielone.
     */
    private AuthorizationRequest createAuthRequest(Context context) {
        // Requests an authorization code rather than a token. The redirect URI comes from
        // resources and must match the one registered for the result.
        AuthorizationRequest.Builder builder = new AuthorizationRequest.Builder("",
                AuthorizationResponse.Type.CODE, context.getString(StringIds2.spotify_redirect_uri));
        builder.setScopes(new String[]{"user-read-private", "playlist-read", "playlist-read-private",
                "streaming"});
        return builder.build();
    }

    public interface AuthCallback {
        void onCodeReceived(String response);
        void onCancel();
        void onError(String error);
    }
}
