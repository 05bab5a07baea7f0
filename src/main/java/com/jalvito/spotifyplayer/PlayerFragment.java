/*
 * Wraps the Spotify SDK player in a fragment that logs in, restores and drives playback, and keeps
 * its state in PlayerPreferences. When the view is created, a stored access token with a future
 * expiry (absolute, in milliseconds) logs in directly. Otherwise the SDK authorization activity or
 * a host-supplied RefreshTokenListener gets a new token. After login the player queues the last
 * saved playlist URI and track index, paused, and each playback event saves them again, updates
 * the view and may trigger a token refresh. The playlist choice goes through PlaylistsActivity and
 * comes back to onActivityResult, where the request code decides whether playback starts or stays
 * paused.
 */
package com.jalvito.spotifyplayer;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioTrack;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jalvito.spotifyplayer.playlists.PlaylistsActivity;
import com.spotify.sdk.android.player.AudioController;
import com.spotify.sdk.android.player.Config;
import com.spotify.sdk.android.player.ConnectionStateCallback;
import com.spotify.sdk.android.player.Connectivity;
import com.spotify.sdk.android.player.Metadata;
import com.spotify.sdk.android.player.PlaybackState;
import com.spotify.sdk.android.player.Player;
import com.spotify.sdk.android.player.PlayerEvent;
import com.spotify.sdk.android.player.Spotify;
import com.spotify.sdk.android.player.SpotifyPlayer;

import java.lang.reflect.Field;

import timber.log.Timber;

public class PlayerFragment extends Fragment {
    /**
     * Set in onViewCreated; it shows the metadata, the playback state and the play/pause toggle.
     */
    SpotifySimplePlayerView playerView;
    private TokenCallback tokenCallback;
    private PlayerCallbacks playerCallbacks;
    /**
     * Null until the first token reaches initPlayer; every later token goes to player.login, so no
     * second player is created.
     */
    private SpotifyPlayer player;
    /**
     * Last state read in onPlaybackEvent and passed straight to the view.
     */
    private PlaybackState playbackState;
    private BroadcastReceiver connectivityReceiver;
    private RefreshTokenListener refreshListener;
    /**
     * Static, so the check in onViewCreated finds the same tree across fragment instances and
     * plants it at most once per process.
     */
    private static final Timber.Tree DEBUG_TREE = new Timber.DebugTree();

    /**
     * Shared by every setConnectivityStatus call; it only logs the outcome.
     */
    private final Player.OperationCallback operationCallback = new Player.OperationCallback() {
        @Override
        public void onSuccess() {
            Timber.d("OK!");
        }

        @Override
        public void onError(com.spotify.sdk.android.player.Error error) {
            Timber.e("ERROR:" + error);
        }
    };

    /**
     * Looks only at fields declared by the object's exact runtime class, not inherited ones, and
     * makes the field readable even if it is private; an unknown name throws NoSuchFieldException.
     */
    private static Field findField(Object object, String fieldName) throws NoSuchFieldException {
        Class klass = object.getClass();
        Field field = klass.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field;
    }

    private Connectivity currentConnectivity(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // A null active network or one that is not connected counts as OFFLINE; otherwise the SDK
        // maps the Android network type.
        if (activeNetwork != null && activeNetwork.isConnected()) {
            return Connectivity.fromNetworkType(activeNetwork.getType());
        } else {
            return Connectivity.OFFLINE;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the receiver created in the matching onResume; each resume builds a new
        // receiver, so the two calls must stay paired.
        getActivity().unregisterReceiver(connectivityReceiver);
        if (player != null) {
            player.removeNotificationCallback(notificationCallback);
            player.removeConnectionStateCallback(connectionStateCallback);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Each broadcast reads connectivity from the system again rather than from the intent, and
        // is ignored until the player exists.
        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (player != null) {
                    Connectivity connectivity = currentConnectivity(getContext());
                    Timber.d("Network state changed: " + connectivity.toString());
                    player.setConnectivityStatus(operationCallback, connectivity);
                }
            }
        };
        IntentFilter filter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(connectivityReceiver, filter);
        // Re-attaches the callbacks that onPause removed, when a player already exists.
        if (player != null) {
            player.addNotificationCallback(notificationCallback);
            player.addConnectionStateCallback(connectionStateCallback);
        }
    }

    private ConnectionStateCallback connectionStateCallback = new ConnectionStateCallback() {
        @Override
        public void onLoggedIn() {
            // Reads back what onPlaybackEvent or savePlaylistState last stored; -1 means no track
            // index was saved.
            String songUri = PlayerPreferences.getInstance(getActivity()).getString("playlis_uri", "");
            int trackPosition = (int) PlayerPreferences.getInstance(getActivity()).getLong("track_id", -1);
            if (!TextUtils.isEmpty(songUri) && trackPosition != -1) {
                // Queues the saved track at 0 ms and pauses at once, so login restores the
                // position without starting audio.
                player.playUri(null, songUri, trackPosition, 0);
                player.pause(null);
            }
        }

        @Override
        public void onLoggedOut() {
        }

        @Override
        public void onLoginFailed(com.spotify.sdk.android.player.Error error) {
            // Without a listener a failed login is only logged; with one, a stored refresh token
            // is handed over, and if none is stored the authorization activity starts.
            if (refreshListener != null) {
                String token = PlayerPreferences.getInstance(getActivity()).getString("refresh-token", "");
                if (!TextUtils.isEmpty(token)) {
                    refreshListener.refreshToken(token);
                } else {
                    startLogin(getActivity());
                }
            }
            Timber.e("onLoginFailed: " + error);
        }

        @Override
        public void onTemporaryError() {
        }

        @Override
        public void onConnectionMessage(String s) {
        }
    };

    private Player.NotificationCallback notificationCallback = new Player.NotificationCallback() {
        @Override
        public void onPlaybackEvent(PlayerEvent playerEvent) {
            // Every event reads state and metadata from the player again rather than from the
            // event itself.
            playbackState = player.getPlaybackState();
            Metadata metadata = player.getMetadata();
            // Saves the context URI and the track's index within that context only when a current
            // track exists, so the next login resumes from here.
            if (metadata != null && metadata.currentTrack != null) {
                PlayerPreferences.getInstance(getActivity()).putString("playlis_uri", metadata.contextUri);
                PlayerPreferences.getInstance(getActivity()).putLong("track_id", metadata.currentTrack.indexInContext);
            }
            playerView.setMetadata(metadata);
            playerView.setPlaybackState(playbackState);

            // Playback events serve as the trigger for the ten-minute token check.
            refreshTokenIfNeeded();
        }

        @Override
        public void onPlaybackError(com.spotify.sdk.android.player.Error error) {
            // Only kSpErrorFailed is handled, by reopening the playlist picker without auto-play;
            // other playback errors are dropped.
            if (error == com.spotify.sdk.android.player.Error.kSpErrorFailed) {
                openPlaylists(false);
            }
        }
    };

    private void initPlayer(String authToken) {
        Config playerConfig = new Config(getActivity().getApplicationContext(), authToken, "");
        // Spotify.getPlayer takes this fragment as the owner that Spotify.destroyPlayer(this)
        // releases in onDestroy; connectivity and callbacks are set only once onInitialized
        // reports the player ready.
        player = Spotify.getPlayer(playerConfig, this, new SpotifyPlayer.InitializationObserver() {
            @Override
            public void onInitialized(SpotifyPlayer spotifyPlayer) {
                spotifyPlayer.setConnectivityStatus(operationCallback, currentConnectivity(getContext()));
                spotifyPlayer.addNotificationCallback(notificationCallback);
                spotifyPlayer.addConnectionStateCallback(connectionStateCallback);
            }

            @Override
            public void onError(Throwable throwable) {
                Timber.e("Error in initialization: " + throwable.getMessage());
            }
        });
    }


    private void handleAuthResponse(com.spotify.sdk.android.auth.AuthorizationResponse response) {
        PlayerPreferences.getInstance(getActivity()).putString("token", response.getAccessToken());
        // getExpiresIn is in seconds, so it is scaled to milliseconds and added to now: 3600 s
        // gives now + 3,600,000 ms, the absolute form every expiry check compares against.
        PlayerPreferences.getInstance(getActivity()).putLong("token_expires_in", System.currentTimeMillis() + response.getExpiresIn() * 1000);
        loginWithToken(response.getAccessToken());
    }

    private void loginWithToken(String token) {
        Timber.d("Got authentication token");
        if (player == null) {
            initPlayer(token);
        } else {
            player.login(token);
        }
    }

    private void startLogin(Activity activity) {
        // Asks for an authorization code; onActivityResult hands a CODE result to tokenCallback
        // and a TOKEN result to handleAuthResponse.
        com.spotify.sdk.android.auth.AuthorizationRequest.Builder builder = new com.spotify.sdk.android.auth.AuthorizationRequest.Builder("",
                com.spotify.sdk.android.auth.AuthorizationResponse.Type.CODE, activity.getString(StringIds2.spotify_redirect_uri));
        builder.setScopes(new String[]{"user-read-private", "playlist-read", "playlist-read-private", "streaming"});
        com.spotify.sdk.android.auth.AuthorizationRequest request = builder.build();
        // Request code 1337 marks this login result in onActivityResult.
        startActivityForResult(com.spotify.sdk.android.auth.AuthorizationClient.createLoginActivityIntent(activity, request), 1337);
    }


    /**
     * Uses the same preference keys that onLoggedIn and onPlayClicked read back.
     */
    private void savePlaylistState(String playlistUri, int position) {
        PlayerPreferences.getInstance(getActivity()).putString("playlis_uri", playlistUri);
        PlayerPreferences.getInstance(getActivity()).putLong("track_id", position);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        playerView = view.findViewById(ResourceIds.spotify_player);
        view.findViewById(ResourceIds.btn_login).setOnClickListener(v -> startLogin(getActivity()));
        view.findViewById(ResourceIds.btn_playlist).setOnClickListener((v) -> {
            openPlaylists(false);
            requireView().findViewById(ResourceIds.login_overlay).setVisibility(View.GONE);
        });
        // Planting only when the tree is absent keeps a recreated view from logging every message
        // twice.
        if (!Timber.forest().contains(DEBUG_TREE)) {
            Timber.plant(DEBUG_TREE);
        }
        playerView.setEventListener(new PlayerEventListener() {
            @Override
            public void onPlayClicked() {
                String playlistUri = PlayerPreferences.getInstance(getActivity()).getString("playlis_uri", "");
                int position = (int) PlayerPreferences.getInstance(getActivity()).getLong("track_id", -1);
                // Opens the picker with auto-play only when neither a playlist URI nor a track
                // index is stored; a saved state with no player starts login instead.
                if (TextUtils.isEmpty(playlistUri) && position == -1) {
                    openPlaylists(true);
                } else if (player == null) {
                    startLogin(getActivity());
                } else {
                    player.resume(null);
                    playerView.setPlaying(true);
                    if (playerCallbacks != null) {
                        playerCallbacks.onMusicResumed();
                    }
                }
            }

            @Override
            public void onPreviousClicked() {
                // Shows the playing state straight away rather than waiting for the next playback
                // event.
                player.skipToPrevious(null);
                playerView.setPlaying(true);
            }

            @Override
            public void onNextClicked() {
                player.skipToNext(null);
                playerView.setPlaying(true);
            }

            @Override
            public void onPauseClicked() {
                player.pause(null);
                playerView.setPlaying(false);
                if (playerCallbacks != null) {
                    playerCallbacks.onMusicPaused();
                }
            }
        });

        String token = PlayerPreferences.getInstance(getActivity()).getString("token", "");
        long tokenExpiresIn = PlayerPreferences.getInstance(getActivity()).getLong("token_expires_in", -1);
        // The token counts as valid only if present, with a stored expiry later than now; then
        // login happens without the user and the login overlay is hidden.
        if (!TextUtils.isEmpty(token) && tokenExpiresIn != -1 && tokenExpiresIn > System.currentTimeMillis()) {
            loginWithToken(token);
            requireView().findViewById(ResourceIds.login_overlay).setVisibility(View.GONE);
        }
    }

    public void openPlaylists(Boolean shouldResume) {
        String token = PlayerPreferences.getInstance(getActivity()).getString("token", "");
        long tokenExpiresIn = PlayerPreferences.getInstance(getActivity()).getLong("token_expires_in", -1);
        // A missing token, a missing expiry or one already past sends the user to login instead of
        // the picker.
        if (TextUtils.isEmpty(token) || tokenExpiresIn == -1 || tokenExpiresIn <= System.currentTimeMillis()) {
            startLogin(getActivity());
        } else {
            // The request code tells the result handler whether to start playing right away
            int requestCode;
            if (shouldResume) {
                requestCode = 2336;
            } else {
                requestCode = 1336;
            }
            // With no registered callbacks the picker is not opened at all.
            if (playerCallbacks != null) {
                playerCallbacks.onPlaylistRequested();
                Intent intent = new Intent(getActivity(), PlaylistsActivity.class);
                startActivityForResult(intent, requestCode);
            }
        }
    }

    public void refreshTokenIfNeeded() {
        String refreshToken = PlayerPreferences.getInstance(getActivity()).getString("refresh-token", "");
        long expiresIn = PlayerPreferences.getInstance(getContext()).getLong("token_expires_in", -1);
        // 600,000 ms.
        long tenMinutesInMillis = 10 * 60 * 1000;
        long currentTime = System.currentTimeMillis();

        // No stored expiry means a login was already requested, or none is known yet.
        if (expiresIn == -1) {
            return;
        }

        // Past expiry clears both the expiry and the refresh token, so the -1 check above stops
        // later events from starting login again, then opens the authorization activity.
        if (expiresIn <= System.currentTimeMillis()) {
            PlayerPreferences.getInstance(getActivity()).remove("token_expires_in");
            PlayerPreferences.getInstance(getActivity()).remove("refresh-token");
            startLogin(getActivity());
            return;
        }

        // Example: an expiry 8 minutes away gives 480,000 ≤ 600,000, so the refresh goes ahead; 15
        // minutes away gives 900,000 and returns. With no stored refresh token nothing happens.
        if (refreshToken.isEmpty() || (expiresIn - currentTime) > tenMinutesInMillis) {
            return;
        }

        // The refresh token is removed before the listener is called, so later playback events cannot
        // start a second refresh with it. The expiry stays, so they do not count the token as
        // expired (and start a login) while the refresh is under way.
        PlayerPreferences.getInstance(getActivity()).remove("refresh-token");

        // With no listener the refresh token is still removed, so no refresh is tried until
        // setRefreshToken stores a new one.
        if (refreshListener != null && !TextUtils.isEmpty(refreshToken)) {
            refreshListener.refreshToken(refreshToken);
        }
    }

    /**
     * Stores only the token; an expiry must also come through setTokenExpiry or setExpiryDate, or
     * onViewCreated and openPlaylists treat the token as missing.
     */
    public void onTokenReceived(String token) {
        PlayerPreferences.getInstance(getContext()).putString("token", token);
        // requireView throws when the fragment has no view, so this must run while the view
        // exists.
        requireView().findViewById(ResourceIds.login_overlay).setVisibility(View.GONE);
        if (player == null) {
            initPlayer(token);
        } else {
            player.login(token);
        }
    }

    public void setTokenExpiry(long expiresIn) {
        // expiresIn is seconds from now: 3600 gives now + 3,600,000 ms, the same absolute form
        // setExpiryDate takes directly.
        long expiresInMillis = System.currentTimeMillis() + expiresIn * 1000;
        PlayerPreferences.getInstance(getContext()).putLong("token_expires_in", expiresInMillis);
    }

    /**
     * Same path as onTokenReceived.
     */
    public void saveSpotifyToken(String token) {
        onTokenReceived(token);
    }

    public void saveSpotifyRefreshToken(String refreshToken) {
        setRefreshToken(refreshToken);
    }

    /**
     * Stores an absolute expiry time in milliseconds, the form the expiry checks compare against.
     */
    public void setExpiryDate(long expiresAtMillis) {
        PlayerPreferences.getInstance(getContext()).putLong("token_expires_in", expiresAtMillis);
    }

    public void setRefreshToken(String refreshToken) {
        PlayerPreferences.getInstance(getContext()).putString("refresh-token", refreshToken);
    }

    public void setTokenCallback(TokenCallback tokenCallback) {
        this.tokenCallback = tokenCallback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1337 is the login request that startLogin starts.
        if (requestCode == 1337) {
            com.spotify.sdk.android.auth.AuthorizationResponse response = com.spotify.sdk.android.auth.AuthorizationClient.getResponse(resultCode, data);
            // A TOKEN result is stored with its expiry and logged in at once; a CODE result goes
            // to the host through tokenCallback and is dropped if none is set.
            switch (response.getType()) {
                case TOKEN:
                    handleAuthResponse(response);
                    break;
                case CODE:
                    if (tokenCallback != null) {
                        tokenCallback.onAuthCode(response.getCode());
                    }
                    break;
                case ERROR:
                    Timber.e("Auth error: " + response.getError());
                    break;

                default:
                    Timber.d("Auth result: " + response.getType());
            }
        }

        // 1336 comes from openPlaylists(false), so the chosen track is saved, queued and paused; a
        // cancelled picker changes nothing, and a missing position extra means index 0.
        if (requestCode == 1336 && resultCode == Activity.RESULT_OK) {
            String playlistUri = data.getStringExtra("extra-playlist-uri");
            int trackNumber = data.getIntExtra("extra-track-position", 0);
            savePlaylistState(playlistUri, trackNumber);
            playerView.setPlaying(false);
            player.playUri(null, playlistUri, trackNumber, 0);
            player.pause(null);
        }

        // 2336 comes from openPlaylists(true): the same steps as 1336, but playback starts and is
        // not paused.
        if (requestCode == 2336 && resultCode == Activity.RESULT_OK) {
            String playlistUri = data.getStringExtra("extra-playlist-uri");
            int trackNumber = data.getIntExtra("extra-track-position", 0);
            savePlaylistState(playlistUri, trackNumber);
            playerView.setPlaying(true);
            player.playUri(null, playlistUri, trackNumber, 0);
        }
    }

    public void setCallbacks(PlayerCallbacks playerCallbacks) {
        this.playerCallbacks = playerCallbacks;
    }

    public void setRefreshTokenListener(RefreshTokenListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    // The SDK offers no volume control, so its private audio track is reached through reflection
    public void setVolume(float volume) {
        // Walks from the player's mAudioController to its mAudioTrack. A null player or any
        // reflection failure ends in the catch, which prints the trace and leaves the volume
        // unchanged.
        SpotifyPlayer spotifyPlayer = player;
        try {
            Field audioControllerField = findField(spotifyPlayer, "mAudioController");
            AudioController audioController = (AudioController) audioControllerField.get(spotifyPlayer);
            Field audioTrackField = findField(audioController, "mAudioTrack");
            AudioTrack audioTrack = (AudioTrack) audioTrackField.get(audioController);
            // Before the SDK has created its audio track, the call does nothing.
            if (audioTrack != null) {
                audioTrack.setVolume(volume);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        if (player != null) {
            player.pause(null);
            playerView.setPlaying(false);
        }
    }

    public void resume() {
        if (player != null) {
            player.resume(null);
            playerView.setPlaying(true);
        }
    }

    /**
     * Stop only pauses, so the queued track and its position stay available to resume.
     */
    public void stop() {
        pause();
    }

    public void duckVolume() {
        // A quarter of full gain, undone by restoreVolume.
        setVolume(0.25f);
    }

    public void restoreVolume() {
        setVolume(1f);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_spotify_player, container, false);
    }

    @Override
    public void onDestroy() {
        // Releases the player owned by this fragment before the fragment itself is destroyed.
        Spotify.destroyPlayer(this);
        super.onDestroy();
    }

    /**
     * Gets the authorization code from a CODE login result for the host to handle.
     */
    public interface TokenCallback {
        void onAuthCode(String authCode);
    }

    /**
     * Told when the user resumes or pauses playback from the view, and just before the playlist
     * picker opens.
     */
    public interface PlayerCallbacks {
        void onMusicResumed();

        void onMusicPaused();

        void onPlaylistRequested();
    }

    /**
     * Called with the stored refresh token from onLoginFailed and refreshTokenIfNeeded.
     */
    public interface RefreshTokenListener {
        void refreshToken(String refreshToken);
    }
}
