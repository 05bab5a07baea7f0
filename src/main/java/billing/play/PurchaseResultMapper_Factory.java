package billing.play;

import dagger.internal.Factory;
import javax.inject.Provider;
import pl.lanvovio.dietandtraining.network.api.shop.ShopApiClient;

/**
 * Provider-based factory for PurchaseResultMapper; called from DaggerAppComponent.
 */
public final class PurchaseResultMapper_Factory implements Factory<PurchaseResultMapper> {
    private final Provider<ShopApiClient> productServiceProvider;

    public PurchaseResultMapper_Factory(Provider<ShopApiClient> productServiceProvider) {
        this.productServiceProvider = productServiceProvider;
    }

    @Override
    public PurchaseResultMapper get() {
        return newInstance(productServiceProvider.get());
    }

    public static PurchaseResultMapper_Factory create(Provider<ShopApiClient> productServiceProvider) {
        return new PurchaseResultMapper_Factory(productServiceProvider);
    }

    public static PurchaseResultMapper newInstance(ShopApiClient productService) {
        return new PurchaseResultMapper(productService);
    }
}
