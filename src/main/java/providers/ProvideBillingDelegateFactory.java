/*
 * Holds providers for the purchase result mapper, the shared preferences and Gson. get() resolves
 * all three at call time and passes them to the static provideBillingDelegate, which hands them to
 * ProvidersModule and refuses a null delegate. Because the providers are read only in get(),
 * creating the factory builds none of these dependencies.
 */
package providers;

import android.content.SharedPreferences;
import billing.play.PurchaseResultMapper;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pl.lanvovio.dietandtraining.architecture.billing.BillingDelegate;

/**
 * Dagger-style factory for BillingDelegate, used by DaggerAppComponent.
 */
public final class ProvideBillingDelegateFactory implements Factory<BillingDelegate> {
    /**
     * Kept as providers rather than values, so each get() asks them again.
     */
    private final Provider<PurchaseResultMapper> mapperProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<Gson> gsonProvider;

    public ProvideBillingDelegateFactory(Provider<PurchaseResultMapper> mapperProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
        this.mapperProvider = mapperProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public BillingDelegate get() {
        // The providers are read in the order mapper, preferences, Gson, matching the parameter
        // order of provideBillingDelegate.
        return provideBillingDelegate(mapperProvider.get(), sharedPreferencesProvider.get(), gsonProvider.get());
    }

    public static ProvideBillingDelegateFactory create(Provider<PurchaseResultMapper> mapperProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
        return new ProvideBillingDelegateFactory(mapperProvider, sharedPreferencesProvider, gsonProvider);
    }

    public static BillingDelegate provideBillingDelegate(PurchaseResultMapper mapper, SharedPreferences sharedPreferences, Gson gson) {
        return Preconditions.checkNotNull(ProvidersModule.provideBillingDelegate(mapper, sharedPreferences, gson), "Cannot return null from a non-@Nullable @Provides method");
    }
}
