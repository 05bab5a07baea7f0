/*
 * Keeps the signed-in session in SharedPreferences: the auth token as a string and the User as
 * Gson JSON, each read lazily into an in-memory cache. Every method except observeToken
 * synchronizes on the instance, so cache checks and preference writes do not interleave across
 * threads. Writers clear the cache instead of filling it, so the next read reloads what was
 * stored.
 */
package pl.lanvovio.dietandtraining.core.session;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import io.reactivex.Single;

import pl.lanvovio.dietandtraining.core.model.User;
import pl.lanvovio.dietandtraining.reactive.StringSource;

/**
 * Session store. Stores all user information required for session in SharedPreferences.
 */
public class SessionStore {

    private final SharedPreferences preferences;
    private final Gson         gson;

    private String cachedToken;
    private User   cachedUser;

    private final StringSource tokenProvider;

    public SessionStore(
            final SharedPreferences preferences,
            final Gson gson,
            final StringSource tokenProvider
    ) {
        this.preferences = preferences;
        this.gson = gson;
        this.tokenProvider = tokenProvider;
    }

    public synchronized void clear() {
        cachedToken = null;
        cachedUser = null;
        preferences.edit()
                   .remove("SAVED_USER___")
                   .remove("AUTH_TOKEN__")
                   .remove("pref-program-lector")
                   .remove("pref-program-spotify-enable")
                   .remove("pref-notificaiton-unread-count")
                   .remove("pref-program-intensity")
                   .remove("pref-program-selected-id")
                   .remove("pref-quiz-completed")
                   .remove("pref-end-of-program-shown")
                   .apply();
    }

    public synchronized String getToken() {
        if (cachedToken == null) {
            // A missing token leaves the cache null, so every call rereads the preferences until a
            // token is stored.
            cachedToken = preferences.getString("AUTH_TOKEN__", null);
        }
        return cachedToken;
    }

    public synchronized User getUser() {
        if (cachedUser == null) {
            String serializedUser = preferences.getString("SAVED_USER___", null);

            if (serializedUser == null) {
                return null;
            }

            // The user is parsed once and then reused. A missing entry returns null without
            // caching, so a user saved later is picked up.
            cachedUser = gson.fromJson(serializedUser, User.class);
        }
        return cachedUser;
    }

    public Single<String> observeToken() {
        return tokenProvider.getValues();
    }

    public synchronized boolean hasToken() {
        final String token = getToken();
        // An empty string counts as no token, the same as a missing one.
        return token != null && !token.isEmpty();
    }

    public synchronized void setToken(final String token) {
        if (token == null) throw new IllegalArgumentException("Cannot set null token, check your code");

        // apply updates the in-memory preference map at once and writes to disk later, so the next
        // getToken already reads the new value.
        cachedToken = null;
        preferences.edit()
                   .putString("AUTH_TOKEN__", token)
                   .apply();
    }

    public synchronized void saveUser(final User user) {
        // user must not be null. The program id is stored next to the JSON, or -1 when there is no
        // workout or it has no program id. For example, a workout with program id 7 stores 7.
        final int intensity = user.getWorkout() != null && user.getWorkout().getProgramId() != null ?
                user.getWorkout().getProgramId() :
                -1;
        cachedUser = null;
        preferences.edit()
                   .putString("SAVED_USER___", gson.toJson(user))
                   .putInt("pref-program-selected-id", intensity)
                   .apply();
    }
}
