/*
 * Dagger factory that assembles a PaymentDelegate from eight providers: a GraphQL client, billing,
 * crash reporting, a disposable container, the shop API, the session store, the user service and
 * preferences. create stores the providers, and get resolves every one on each call and passes
 * them to newInstance. A PaymentDelegate is therefore built fresh per get call, and any sharing of
 * its dependencies comes from the providers' own scoping.
 */
package pl.lanvovio.dietandtraining.architecture.billing;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import pl.lanvovio.dietandtraining.architecture.crashlytics.CrashReporter;
import pl.lanvovio.dietandtraining.core.PreferencesStore;
import pl.lanvovio.dietandtraining.core.session.SessionStore;
import pl.lanvovio.dietandtraining.network.api.shop.ShopApiClient;
import pl.lanvovio.dietandtraining.api.user.UserService;

public final class PaymentDelegate_Factory implements Factory<PaymentDelegate> {
    private final Provider<ApolloClient> apolloClientProvider;
    private final Provider<BillingDelegate> billingDelegateProvider;
    private final Provider<CrashReporter> crashReporterProvider;
    /**
     * Whether each PaymentDelegate gets its own CompositeDisposable or a shared one depends
     * entirely on this provider.
     */
    private final Provider<CompositeDisposable> compositeDisposableProvider;
    /**
     * Despite its name, this provider yields the ShopApiClient.
     */
    private final Provider<ShopApiClient> productServiceProvider;
    /**
     * Despite its name, this provider yields the SessionStore.
     */
    private final Provider<SessionStore> accountManagerProvider;
    private final Provider<UserService> userServiceProvider;
    private final Provider<PreferencesStore> preferencesProvider;

    public PaymentDelegate_Factory(Provider<ApolloClient> apolloClientProvider, Provider<BillingDelegate> billingDelegateProvider, Provider<CrashReporter> crashReporterProvider, Provider<CompositeDisposable> compositeDisposableProvider, Provider<ShopApiClient> productServiceProvider, Provider<SessionStore> accountManagerProvider, Provider<UserService> userServiceProvider, Provider<PreferencesStore> preferencesProvider) {
        this.apolloClientProvider = apolloClientProvider;
        this.billingDelegateProvider = billingDelegateProvider;
        this.crashReporterProvider = crashReporterProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
        this.productServiceProvider = productServiceProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.userServiceProvider = userServiceProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public PaymentDelegate get() {
        // Providers are resolved left to right in the exact order of the PaymentDelegate
        // constructor parameters. A provider that throws stops construction before the later
        // providers are touched.
        return newInstance(this.apolloClientProvider.get(), this.billingDelegateProvider.get(), this.crashReporterProvider.get(), this.compositeDisposableProvider.get(), this.productServiceProvider.get(), this.accountManagerProvider.get(), this.userServiceProvider.get(), this.preferencesProvider.get());
    }

    /**
     * Keeps the same parameter order as the constructor, so wiring code can pass the providers
     * straight through.
     */
    public static PaymentDelegate_Factory create(Provider<ApolloClient> apolloClientProvider, Provider<BillingDelegate> billingDelegateProvider, Provider<CrashReporter> crashReporterProvider, Provider<CompositeDisposable> compositeDisposableProvider, Provider<ShopApiClient> productServiceProvider, Provider<SessionStore> accountManagerProvider, Provider<UserService> userServiceProvider, Provider<PreferencesStore> preferencesProvider) {
        return new PaymentDelegate_Factory(apolloClientProvider, billingDelegateProvider, crashReporterProvider, compositeDisposableProvider, productServiceProvider, accountManagerProvider, userServiceProvider, preferencesProvider);
    }

    /**
     * A plain constructor call with no checks, so null arguments reach PaymentDelegate unchanged.
     */
    public static PaymentDelegate newInstance(ApolloClient apolloClient, BillingDelegate billingDelegate, CrashReporter crashReporter, CompositeDisposable compositeDisposable, ShopApiClient shopApiClient, SessionStore sessionStore, UserService userService, PreferencesStore preferencesStore) {
        return new PaymentDelegate(apolloClient, billingDelegate, crashReporter, compositeDisposable, shopApiClient, sessionStore, userService, preferencesStore);
    }
}
