package com.spotify.sdk.android.player;

import android.os.Handler;
import android.os.Looper;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Part of the Spotify player SDK stand-in (see SpotifyPlayer): hands out one player per owner;
 * the player is ready (observer told on the main thread) and then logs in with the config's token.
 */
public final class Spotify {
    private static final Map<Object, SpotifyPlayer> players = new IdentityHashMap<>();

    private Spotify() {
    }

    public static synchronized SpotifyPlayer getPlayer(Config config, Object owner, SpotifyPlayer.InitializationObserver observer) {
        if (config == null || config.context == null) throw new IllegalArgumentException("Config and its context must not be null");
        SpotifyPlayer player = players.get(owner);
        boolean created = player == null;
        if (created) {
            player = new SpotifyPlayer();
            players.put(owner, player);
        }
        final SpotifyPlayer ready = player;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (observer != null) observer.onInitialized(ready);
            if (created) ready.login(config.oauthToken);
        });
        return player;
    }

    public static synchronized void destroyPlayer(Object owner) {
        SpotifyPlayer player = players.remove(owner);
        if (player != null) player.shutdown();
    }
}
