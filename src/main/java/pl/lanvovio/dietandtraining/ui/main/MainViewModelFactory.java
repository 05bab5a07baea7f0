/*
 * Builds MainPresenter instances on demand from nine javax.inject providers held in final fields.
 * The constructor and the static create only store the providers, so nothing is resolved until
 * get() runs. Each get() pulls every provider once and passes eight of the results to the
 * MainPresenter constructor. It then hands the ninth, the ErrorMessageResolver, to
 * ErrorMapperInjector, so the presenter comes back with its error mapper already set.
 */
package pl.lanvovio.dietandtraining.ui.main;

import pl.lanvovio.dietandtraining.architecture.billing.BillingDelegate;
import pl.lanvovio.dietandtraining.core.PreferencesStore;
import pl.lanvovio.dietandtraining.core.session.SessionStore;
import pl.lanvovio.dietandtraining.data.exceptions.ErrorMessageResolver;
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker;
import pl.lanvovio.dietandtraining.locale.LocaleManager;
import pl.lanvovio.dietandtraining.mvp.ErrorMapperInjector;
import pl.lanvovio.dietandtraining.api.notifications.NotificationsService;
import pl.lanvovio.dietandtraining.network.api.shop.ShopApiClient;
import pl.lanvovio.dietandtraining.api.user.UserService;

public final class MainViewModelFactory implements dagger.internal.Factory<MainPresenter> {
    private final javax.inject.Provider<NotificationsService> musicDataProvider;

    private final javax.inject.Provider<UserService> dietRepository;

    private final javax.inject.Provider<PreferencesStore> preferences;

    private final javax.inject.Provider<SessionStore> remoteConfig;

    private final javax.inject.Provider<ShopApiClient> trainingRepository;

    private final javax.inject.Provider<BillingDelegate> billingDelegate;

    private final javax.inject.Provider<AnalyticsTracker> sessionManager;

    private final javax.inject.Provider<LocaleManager> networkState;

    private final javax.inject.Provider<ErrorMessageResolver> errorReporter;

    /**
     * Keeps the providers without calling them and without null checks. A null provider only shows
     * up as a NullPointerException once get() reaches it.
     */
    public MainViewModelFactory(javax.inject.Provider<NotificationsService> musicDataProvider,
            javax.inject.Provider<UserService> dietRepository, javax.inject.Provider<PreferencesStore> preferences,
            javax.inject.Provider<SessionStore> remoteConfig, javax.inject.Provider<ShopApiClient> trainingRepository,
            javax.inject.Provider<BillingDelegate> billingDelegate, javax.inject.Provider<AnalyticsTracker> sessionManager,
            javax.inject.Provider<LocaleManager> networkState, javax.inject.Provider<ErrorMessageResolver> errorReporter) {
        this.musicDataProvider = musicDataProvider;
        this.dietRepository = dietRepository;
        this.preferences = preferences;
        this.remoteConfig = remoteConfig;
        this.trainingRepository = trainingRepository;
        this.billingDelegate = billingDelegate;
        this.sessionManager = sessionManager;
        this.networkState = networkState;
        this.errorReporter = errorReporter;
    }

    /**
     * Static entry point that forwards the same nine providers, in the same order, to the
     * constructor and returns a new factory.
     */
    public static MainViewModelFactory create(javax.inject.Provider<NotificationsService> musicDataProvider,
            javax.inject.Provider<UserService> dietRepository, javax.inject.Provider<PreferencesStore> preferences,
            javax.inject.Provider<SessionStore> remoteConfig, javax.inject.Provider<ShopApiClient> trainingRepository,
            javax.inject.Provider<BillingDelegate> billingDelegate, javax.inject.Provider<AnalyticsTracker> sessionManager,
            javax.inject.Provider<LocaleManager> networkState, javax.inject.Provider<ErrorMessageResolver> errorReporter) {
        return new MainViewModelFactory(musicDataProvider, dietRepository, preferences, remoteConfig, trainingRepository, billingDelegate, sessionManager, networkState, errorReporter);
    }

    @Override
    public MainPresenter get() {
        // Each call builds a fresh presenter and calls get() on eight providers in constructor
        // order. Whether those providers return shared or new objects is up to the providers
        // themselves.
        MainPresenter mainPresenter = new MainPresenter(musicDataProvider.get(), dietRepository.get(), preferences.get(), remoteConfig.get(), trainingRepository.get(), billingDelegate.get(), sessionManager.get(), networkState.get());
        // The local name shadows the field, and its scope already covers its own initializer, so
        // this.errorReporter is required to reach the provider.
        final ErrorMessageResolver errorReporter = this.errorReporter.get();
        // The resolver is applied after construction rather than through the constructor, so the
        // presenter has no error mapper until this line runs.
        ErrorMapperInjector.injectErrorMapper(mainPresenter, errorReporter);
        return mainPresenter;
    }
}
