/*
 * Supplies an AuthApiClient to the dependency graph. get() takes a Retrofit from its provider on
 * each call and hands it, with the scheduler fixed at construction, to
 * ServiceModule.createDietService. The static provideAuthService lets callers build the client
 * without a factory instance, and a null from the module throws NullPointerException with the
 * given message.
 */
package pl.lanvovio.dietandtraining.core.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;
import pl.lanvovio.dietandtraining.core.di.ServiceModule;
import pl.lanvovio.dietandtraining.network.api.auth.AuthApiClient;
import retrofit2.Retrofit;

/**
 * Dagger-style factory for AuthApiClient, used by DaggerAppComponent.
 */
public final class ProvideAuthServiceFactory implements Factory<AuthApiClient> {
    /**
     * Held directly rather than through a Provider, so every client this factory builds gets this
     * one scheduler.
     */
    private final Scheduler scheduler;
    private final Provider<Retrofit> retrofitProvider;

    public ProvideAuthServiceFactory(Scheduler scheduler, Provider<Retrofit> retrofitProvider) {
        this.scheduler = scheduler;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public AuthApiClient get() {
        return provideAuthService(scheduler, retrofitProvider.get());
    }

    public static ProvideAuthServiceFactory create(Scheduler scheduler, Provider<Retrofit> retrofitProvider) {
        return new ProvideAuthServiceFactory(scheduler, retrofitProvider);
    }

    public static AuthApiClient provideAuthService(Scheduler scheduler, Retrofit retrofit) {
        return Preconditions.checkNotNull(ServiceModule.createDietService(scheduler, retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
