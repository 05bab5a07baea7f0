/*
 * Supplies a MenuService by passing a HostManager, a scheduler and a Retrofit to
 * ServiceModule.createTrainingService. The HostManager and scheduler are fixed at construction,
 * while Retrofit comes from its provider at each get(). The static provideMenuService makes the
 * same call for callers holding all three values, and throws NullPointerException if the module
 * returns null.
 */
package pl.lanvovio.dietandtraining.core.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;
import pl.lanvovio.dietandtraining.api.menu.MenuService;
import pl.lanvovio.dietandtraining.core.di.ServiceModule;
import pl.lanvovio.dietandtraining.network.HostManager;
import retrofit2.Retrofit;

/**
 * Dagger-style factory for MenuService, used by DaggerAppComponent.
 */
public final class ProvideMenuServiceFactory implements Factory<MenuService> {
    /**
     * Unlike the Retrofit input, the HostManager is taken as a ready instance, so create() must
     * receive one that already exists.
     */
    private final HostManager hostManager;
    private final Scheduler scheduler;
    private final Provider<Retrofit> retrofitProvider;

    public ProvideMenuServiceFactory(HostManager hostManager, Scheduler scheduler, Provider<Retrofit> retrofitProvider) {
        this.hostManager = hostManager;
        this.scheduler = scheduler;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public MenuService get() {
        return provideMenuService(hostManager, scheduler, retrofitProvider.get());
    }

    public static ProvideMenuServiceFactory create(HostManager hostManager, Scheduler scheduler, Provider<Retrofit> retrofitProvider) {
        return new ProvideMenuServiceFactory(hostManager, scheduler, retrofitProvider);
    }

    public static MenuService provideMenuService(HostManager hostManager, Scheduler scheduler, Retrofit retrofit) {
        return Preconditions.checkNotNull(ServiceModule.createTrainingService(hostManager, scheduler, retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
