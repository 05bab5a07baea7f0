/*
 * Supplies a UserService by passing a scheduler fixed at construction and a Retrofit from its
 * provider to ServiceModule.createProfileService. get() fetches the Retrofit at call time and goes
 * through the static provideUserService, which throws NullPointerException if the module returns
 * null.
 */
package pl.lanvovio.dietandtraining.core.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;
import pl.lanvovio.dietandtraining.api.user.UserService;
import pl.lanvovio.dietandtraining.core.di.ServiceModule;
import retrofit2.Retrofit;

/**
 * Dagger-style factory for UserService, used by DaggerAppComponent.
 */
public final class ProvideUserServiceFactory implements Factory<UserService> {
    /**
     * Not wrapped in a Provider, so it is the same object for every UserService this factory
     * builds.
     */
    private final Scheduler scheduler;
    private final Provider<Retrofit> retrofitProvider;

    public ProvideUserServiceFactory(Scheduler scheduler, Provider<Retrofit> retrofitProvider) {
        this.scheduler = scheduler;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public UserService get() {
        return provideUserService(scheduler, retrofitProvider.get());
    }

    public static ProvideUserServiceFactory create(Scheduler scheduler, Provider<Retrofit> retrofitProvider) {
        return new ProvideUserServiceFactory(scheduler, retrofitProvider);
    }

    public static UserService provideUserService(Scheduler scheduler, Retrofit retrofit) {
        return Preconditions.checkNotNull(ServiceModule.createProfileService(scheduler, retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
