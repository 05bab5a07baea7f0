/*
 * Supplies a ShopApiClient by handing ServiceModule.createExerciseService two inputs: a scheduler
 * fixed at construction and a Retrofit taken from its provider at each get(). The static
 * provideShopService makes that call and throws NullPointerException when the module returns null.
 */
package pl.lanvovio.dietandtraining.core.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;
import pl.lanvovio.dietandtraining.core.di.ServiceModule;
import pl.lanvovio.dietandtraining.network.api.shop.ShopApiClient;
import retrofit2.Retrofit;

/**
 * Dagger-style factory for ShopApiClient, used by DaggerAppComponent.
 */
public final class ProvideShopServiceFactory implements Factory<ShopApiClient> {
    /**
     * Shared by every client this factory builds; a different scheduler needs a new factory.
     */
    private final Scheduler scheduler;
    private final Provider<Retrofit> retrofitProvider;

    public ProvideShopServiceFactory(Scheduler scheduler, Provider<Retrofit> retrofitProvider) {
        this.scheduler = scheduler;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ShopApiClient get() {
        return provideShopService(scheduler, retrofitProvider.get());
    }

    public static ProvideShopServiceFactory create(Scheduler scheduler, Provider<Retrofit> retrofitProvider) {
        return new ProvideShopServiceFactory(scheduler, retrofitProvider);
    }

    /**
     * Callable without a factory when a Retrofit is at hand.
     */
    public static ShopApiClient provideShopService(Scheduler scheduler, Retrofit retrofit) {
        return Preconditions.checkNotNull(ServiceModule.createExerciseService(scheduler, retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
