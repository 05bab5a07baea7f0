/*
 * Dagger factory for PaymentCacheWorker.Factory that holds providers for preferences, remote
 * config and the payment delegate. It resolves them only when get is called. create stores the
 * three providers, and get resolves each one and hands the results to newInstance, which calls the
 * constructor.
 */
package pl.lanvovio.dietandtraining.architecture.billing;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.lanvovio.dietandtraining.core.PreferencesStore;
import pl.lanvovio.dietandtraining.links.RemoteConfigProvider;

public final class PaymentCacheWorker_Factory_Factory implements Factory<PaymentCacheWorker.Factory> {
    private final Provider<PreferencesStore> preferencesProvider;
    private final Provider<RemoteConfigProvider> remoteConfigProvider;
    private final Provider<PaymentDelegate> paymentDelegateProvider;

    public PaymentCacheWorker_Factory_Factory(Provider<PreferencesStore> preferencesProvider, Provider<RemoteConfigProvider> remoteConfigProvider, Provider<PaymentDelegate> paymentDelegateProvider) {
        this.preferencesProvider = preferencesProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.paymentDelegateProvider = paymentDelegateProvider;
    }

    @Override
    public PaymentCacheWorker.Factory get() {
        // Resolves the providers in constructor order: preferences, remote config, then payment
        // delegate. A new PaymentCacheWorker.Factory is built on every call, so sharing depends on
        // how the providers themselves scope their values.
        return newInstance(this.preferencesProvider.get(), this.remoteConfigProvider.get(), this.paymentDelegateProvider.get());
    }

    public static PaymentCacheWorker_Factory_Factory create(Provider<PreferencesStore> preferencesProvider, Provider<RemoteConfigProvider> remoteConfigProvider, Provider<PaymentDelegate> paymentDelegateProvider) {
        return new PaymentCacheWorker_Factory_Factory(preferencesProvider, remoteConfigProvider, paymentDelegateProvider);
    }

    /**
     * Argument order must match the PaymentCacheWorker.Factory constructor. If that constructor's
     * parameters are reordered, this call and get must change with it.
     */
    public static PaymentCacheWorker.Factory newInstance(PreferencesStore preferencesStore, RemoteConfigProvider remoteConfig, PaymentDelegate paymentDelegate) {
        return new PaymentCacheWorker.Factory(preferencesStore, remoteConfig, paymentDelegate);
    }
}
