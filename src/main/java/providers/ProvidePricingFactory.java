/*
 * Builds the RemoteConfigProvider binding from two injected providers. get() pulls a
 * FirebaseRemoteConfig and a LocaleManager from them and passes both to
 * ProvidersModule.providePricing, which wraps them in a RemoteConfigPricing. The constructor and
 * create() only store the providers, so nothing is resolved until get() runs.
 */
package providers;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pl.lanvovio.dietandtraining.links.RemoteConfigProvider;
import pl.lanvovio.dietandtraining.locale.LocaleManager;

/**
 * Dagger-style factory for RemoteConfigProvider, used by DaggerAppComponent.
 */
public final class ProvidePricingFactory implements Factory<RemoteConfigProvider> {
    private final Provider<FirebaseRemoteConfig> remoteConfigProvider;
    private final Provider<LocaleManager> languageManagerProvider;

    public ProvidePricingFactory(Provider<FirebaseRemoteConfig> remoteConfigProvider, Provider<LocaleManager> languageManagerProvider) {
        this.remoteConfigProvider = remoteConfigProvider;
        this.languageManagerProvider = languageManagerProvider;
    }

    @Override
    public RemoteConfigProvider get() {
        // Both dependencies are fetched again on each call, so whether callers share instances
        // depends on the providers handed in.
        return providePricing(remoteConfigProvider.get(), languageManagerProvider.get());
    }

    public static ProvidePricingFactory create(Provider<FirebaseRemoteConfig> remoteConfigProvider, Provider<LocaleManager> languageManagerProvider) {
        return new ProvidePricingFactory(remoteConfigProvider, languageManagerProvider);
    }

    public static RemoteConfigProvider providePricing(FirebaseRemoteConfig remoteConfig, LocaleManager languageManager) {
        // Throws a NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(ProvidersModule.providePricing(remoteConfig, languageManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
