/*
 * Supplies a NotificationsService by calling ServiceModule.createMenuService with a scheduler
 * fixed at construction and a Retrofit taken from its provider on each get(). The static
 * provideNotificationsService is the shared path for both routes and throws NullPointerException
 * when the module yields null.
 */
package pl.lanvovio.dietandtraining.core.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;
import pl.lanvovio.dietandtraining.api.notifications.NotificationsService;
import pl.lanvovio.dietandtraining.core.di.ServiceModule;
import retrofit2.Retrofit;

/**
 * Dagger-style factory for NotificationsService, used by DaggerAppComponent.
 */
public final class ProvideNotificationsServiceFactory implements Factory<NotificationsService> {
    private final Scheduler scheduler;
    /**
     * Read only inside get(), so the factory can be created before the Retrofit instance exists.
     */
    private final Provider<Retrofit> retrofitProvider;

    public ProvideNotificationsServiceFactory(Scheduler scheduler, Provider<Retrofit> retrofitProvider) {
        this.scheduler = scheduler;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public NotificationsService get() {
        return provideNotificationsService(scheduler, retrofitProvider.get());
    }

    public static ProvideNotificationsServiceFactory create(Scheduler scheduler, Provider<Retrofit> retrofitProvider) {
        return new ProvideNotificationsServiceFactory(scheduler, retrofitProvider);
    }

    /**
     * Takes a ready Retrofit and skips the provider.
     */
    public static NotificationsService provideNotificationsService(Scheduler scheduler, Retrofit retrofit) {
        return Preconditions.checkNotNull(ServiceModule.createMenuService(scheduler, retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
