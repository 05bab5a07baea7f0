/*
 * Supplies an AppInitializer from ProvidersModule.provideAppStateManager. get() delegates to the
 * static method, which can also be called without an instance. Nothing is stored between calls.
 */
package providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pl.lanvovio.dietandtraining.json.AppInitializer;

/**
 * Dagger-style factory for AppInitializer, used by DaggerAppComponent.
 */
public final class ProvideAppStateManagerFactory implements Factory<AppInitializer> {

    public ProvideAppStateManagerFactory() {
    }

    @Override
    public AppInitializer get() {
        return provideAppStateManager();
    }

    public static ProvideAppStateManagerFactory create() {
        return new ProvideAppStateManagerFactory();
    }

    public static AppInitializer provideAppStateManager() {
        // A null result fails with NullPointerException and this message.
        return Preconditions.checkNotNull(ProvidersModule.provideAppStateManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
