/*
 * Supplies a SpotifyAuth built by SpotifyModule.createSpotifyPlayer, with no inputs; get() and the
 * static provideExerciseHelper take the same path, and a null result throws NullPointerException
 * with the given message.
 */
package pl.lanvovio.dietandtraining.core.injection.modules;

import com.jalvito.spotifyplayer.auth.SpotifyAuth;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pl.lanvovio.dietandtraining.core.di.SpotifyModule;

/**
 * Dagger-style factory for SpotifyAuth, used by DaggerAppComponent.
 */
public final class ProvideExerciseHelperFactory implements Factory<SpotifyAuth> {

    public ProvideExerciseHelperFactory() {
    }

    @Override
    public SpotifyAuth get() {
        return provideExerciseHelper();
    }

    public static ProvideExerciseHelperFactory create() {
        return new ProvideExerciseHelperFactory();
    }

    /**
     * Calls the module on every invocation; nothing is cached here.
     */
    public static SpotifyAuth provideExerciseHelper() {
        return Preconditions.checkNotNull(SpotifyModule.createSpotifyPlayer(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
