/*
 * Builds PurchaseResultMapper instances from a ShopApiClient. get() takes a client from the
 * provider and passes it to newInstance, so each get() call yields a new mapper.
 */
package billing.play;

import dagger.internal.Factory;
import javax.inject.Provider;
import pl.lanvovio.dietandtraining.network.api.shop.ShopApiClient;

/**
 * Dagger-style factory for PurchaseResultMapper, used by DaggerAppComponent.
 */
public final class PurchaseResultMapperFactory implements Factory<PurchaseResultMapper> {
    private final Provider<ShopApiClient> productServiceProvider;

    public PurchaseResultMapperFactory(Provider<ShopApiClient> productServiceProvider) {
        this.productServiceProvider = productServiceProvider;
    }

    @Override
    public PurchaseResultMapper get() {
        // The provider is asked again on each call, so get() never caches a mapper.
        return newInstance(productServiceProvider.get());
    }

    public static PurchaseResultMapperFactory create(Provider<ShopApiClient> productServiceProvider) {
        return new PurchaseResultMapperFactory(productServiceProvider);
    }

    /**
     * Lets a mapper be built directly when a ShopApiClient is already in hand, with no Provider
     * needed.
     */
    public static PurchaseResultMapper newInstance(ShopApiClient productService) {
        return new PurchaseResultMapper(productService);
    }
}
