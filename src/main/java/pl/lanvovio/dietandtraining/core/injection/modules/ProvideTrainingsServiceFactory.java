/*
 * Supplies a SpotifyService built by ServiceModule.createRecipeService from a scheduler given at
 * construction and a Retrofit read from its provider on each get(). The static
 * provideTrainingsService makes the call and turns a null result into a NullPointerException with
 * the given message.
 */
package pl.lanvovio.dietandtraining.core.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;
import pl.lanvovio.dietandtraining.api.spotify.SpotifyService;
import pl.lanvovio.dietandtraining.core.di.ServiceModule;
import retrofit2.Retrofit;

/**
 * Dagger-style factory for SpotifyService, used by DaggerAppComponent.
 */
public final class ProvideTrainingsServiceFactory implements Factory<SpotifyService> {
    private final Scheduler scheduler;
    /**
     * Read lazily, so the Retrofit need not exist when the factory is created.
     */
    private final Provider<Retrofit> retrofitProvider;

    public ProvideTrainingsServiceFactory(Scheduler scheduler, Provider<Retrofit> retrofitProvider) {
        this.scheduler = scheduler;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public SpotifyService get() {
        return provideTrainingsService(scheduler, retrofitProvider.get());
    }

    public static ProvideTrainingsServiceFactory create(Scheduler scheduler, Provider<Retrofit> retrofitProvider) {
        return new ProvideTrainingsServiceFactory(scheduler, retrofitProvider);
    }

    /**
     * Each call reaches the module again; nothing is kept here.
     */
    public static SpotifyService provideTrainingsService(Scheduler scheduler, Retrofit retrofit) {
        return Preconditions.checkNotNull(ServiceModule.createRecipeService(scheduler, retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
