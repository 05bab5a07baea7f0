package com.spotify.sdk.android.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands for the Spotify Android player SDK (com.spotify.sdk:spotify-player, a beta that was never
 * served on Maven Central, and which streams through native code from Spotify's servers). A player
 * that keeps the state the SDK keeps: logged in with a token (none: login fails), the playing
 * context (playlist URI) and the track's position in it, playing or paused, the playback position;
 * it reports each change to the notification and connection callbacks on the main thread, as the
 * SDK does. No audio is streamed: the output track (AudioController) stays silent.
 */
public class SpotifyPlayer implements Player {
    /** Told when a player created by Spotify.getPlayer is ready, or could not start. */
    public interface InitializationObserver {
        void onInitialized(SpotifyPlayer player);

        void onError(Throwable error);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<NotificationCallback> notificationCallbacks = new CopyOnWriteArrayList<>();
    private final List<ConnectionStateCallback> connectionStateCallbacks = new CopyOnWriteArrayList<>();
    private final AudioController mAudioController = new AudioController();
    private boolean loggedIn;
    private boolean shutdown;
    private Connectivity connectivity = Connectivity.WIRELESS;
    private String contextUri;
    private long trackIndex = -1;
    private boolean playing;
    private long positionMs;
    private long playingSince;

    SpotifyPlayer() {
    }

    public void addNotificationCallback(NotificationCallback callback) {
        if (callback != null && !notificationCallbacks.contains(callback)) notificationCallbacks.add(callback);
    }

    public void removeNotificationCallback(NotificationCallback callback) {
        notificationCallbacks.remove(callback);
    }

    public void addConnectionStateCallback(ConnectionStateCallback callback) {
        if (callback != null && !connectionStateCallbacks.contains(callback)) connectionStateCallbacks.add(callback);
    }

    public void removeConnectionStateCallback(ConnectionStateCallback callback) {
        connectionStateCallbacks.remove(callback);
    }

    /** Logs in with an OAuth token; the outcome reaches the connection callbacks. */
    public synchronized boolean login(String oauthToken) {
        if (shutdown) return false;
        // Any non-empty token counts as a successful login here, while the real SDK checks the
        // token with Spotify's servers and can report a login failure even for a well-formed one.
        final boolean ok = oauthToken != null && !oauthToken.isEmpty();
        loggedIn = ok;
        mainHandler.post(() -> {
            for (ConnectionStateCallback c : connectionStateCallbacks) {
                if (ok) c.onLoggedIn();
                else c.onLoginFailed(Error.kSpErrorLoginBadCredentials);
            }
        });
        return true;
    }

    public synchronized boolean logout() {
        if (!loggedIn) return false;
        pauseNow();
        loggedIn = false;
        mainHandler.post(() -> {
            for (ConnectionStateCallback c : connectionStateCallbacks) c.onLoggedOut();
        });
        return true;
    }

    public synchronized boolean isLoggedIn() {
        return loggedIn;
    }

    public synchronized boolean isShutdown() {
        return shutdown;
    }

    public synchronized void setConnectivityStatus(OperationCallback callback, Connectivity connectivity) {
        this.connectivity = connectivity;
        if (connectivity == Connectivity.OFFLINE && playing) {
            pauseNow();
            notify(PlayerEvent.kSpPlaybackNotifyPause);
        }
        succeed(callback);
    }

    /** Plays the track at index of the context (playlist) URI from positionMs. */
    public synchronized void playUri(OperationCallback callback, String uri, int index, int positionMs) {
        if (!ready(callback)) return;
        if (uri == null || uri.isEmpty() || index < 0) {
            fail(callback, Error.kSpErrorFailed);
            return;
        }
        boolean contextChanged = !uri.equals(contextUri);
        contextUri = uri;
        trackIndex = index;
        this.positionMs = positionMs;
        startNow();
        if (contextChanged) notify(PlayerEvent.kSpPlaybackNotifyContextChanged);
        notify(PlayerEvent.kSpPlaybackNotifyTrackChanged);
        notify(PlayerEvent.kSpPlaybackNotifyMetadataChanged);
        notify(PlayerEvent.kSpPlaybackNotifyPlay);
        succeed(callback);
    }

    public synchronized void pause(OperationCallback callback) {
        if (!ready(callback)) return;
        if (playing) {
            pauseNow();
            notify(PlayerEvent.kSpPlaybackNotifyPause);
        }
        succeed(callback);
    }

    public synchronized void resume(OperationCallback callback) {
        if (!ready(callback)) return;
        if (contextUri == null) {
            fail(callback, Error.kSpErrorFailed);
            return;
        }
        if (!playing) {
            startNow();
            notify(PlayerEvent.kSpPlaybackNotifyPlay);
        }
        succeed(callback);
    }

    public synchronized void skipToNext(OperationCallback callback) {
        skip(callback, 1, PlayerEvent.kSpPlaybackNotifyNext);
    }

    public synchronized void skipToPrevious(OperationCallback callback) {
        skip(callback, -1, PlayerEvent.kSpPlaybackNotifyPrev);
    }

    public synchronized void seekToPosition(OperationCallback callback, int positionMs) {
        if (!ready(callback)) return;
        this.positionMs = positionMs;
        if (playing) playingSince = SystemClock.elapsedRealtime();
        succeed(callback);
    }

    public synchronized PlaybackState getPlaybackState() {
        return new PlaybackState(playing, loggedIn, currentPosition());
    }

    public synchronized Metadata getMetadata() {
        if (contextUri == null) return new Metadata(null, null, null, null, null);
        Metadata.Track prev = trackIndex > 0 ? new Metadata.Track(null, trackIndex - 1) : null;
        // Track URIs and the context name are always null here, and a next track is always
        // reported because no track list is known; the real SDK fills these from the playing
        // context.
        return new Metadata(null, contextUri, prev, new Metadata.Track(null, trackIndex), new Metadata.Track(null, trackIndex + 1));
    }

    synchronized void shutdown() {
        pauseNow();
        mAudioController.stop();
        shutdown = true;
        loggedIn = false;
        notificationCallbacks.clear();
        connectionStateCallbacks.clear();
    }

    private void skip(OperationCallback callback, int step, PlayerEvent event) {
        if (!ready(callback)) return;
        if (contextUri == null || trackIndex + step < 0) {
            fail(callback, Error.kSpErrorFailed);
            return;
        }
        trackIndex += step;
        positionMs = 0;
        if (playing) playingSince = SystemClock.elapsedRealtime();
        notify(event);
        notify(PlayerEvent.kSpPlaybackNotifyTrackChanged);
        notify(PlayerEvent.kSpPlaybackNotifyMetadataChanged);
        succeed(callback);
    }

    private long currentPosition() {
        // Position here is a clock reading, not audio progress. While playing, it keeps growing
        // past the end of any track, and the track never changes on its own, whereas the real
        // player moves to the next track when one finishes.
        return playing ? positionMs + SystemClock.elapsedRealtime() - playingSince : positionMs;
    }

    private void startNow() {
        mAudioController.start();
        playing = true;
        playingSince = SystemClock.elapsedRealtime();
    }

    private void pauseNow() {
        positionMs = currentPosition();
        playing = false;
    }

    private boolean ready(OperationCallback callback) {
        if (shutdown || !loggedIn) {
            fail(callback, Error.kSpErrorUninitialized);
            return false;
        }
        if (connectivity == Connectivity.OFFLINE) {
            fail(callback, Error.kSpErrorFailed);
            return false;
        }
        return true;
    }

    private void notify(PlayerEvent event) {
        mainHandler.post(() -> {
            for (NotificationCallback c : notificationCallbacks) c.onPlaybackEvent(event);
        });
    }

    private void succeed(OperationCallback callback) {
        if (callback != null) mainHandler.post(callback::onSuccess);
    }

    private void fail(OperationCallback callback, Error error) {
        if (callback != null) mainHandler.post(() -> callback.onError(error));
        mainHandler.post(() -> {
            for (NotificationCallback c : notificationCallbacks) c.onPlaybackError(error);
        });
    }
}
