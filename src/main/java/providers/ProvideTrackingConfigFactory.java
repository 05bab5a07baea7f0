/*
 * Supplies the TrackingConfig binding. get() resolves the FirebaseAnalytics provider and hands
 * that instance to ProvidersModule.provideTrackingConfig, which wraps it in a new TrackingConfig.
 * In ProvidersModule, the analytics instance comes from FirebaseAnalytics.getInstance for the
 * injected Context.
 */
package providers;

import com.google.firebase.analytics.FirebaseAnalytics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pl.lanvovio.dietandtraining.analytics.TrackingConfig;

/**
 * Dagger-style factory for TrackingConfig, used by DaggerAppComponent.
 */
public final class ProvideTrackingConfigFactory implements Factory<TrackingConfig> {
    private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

    public ProvideTrackingConfigFactory(Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
        this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    }

    @Override
    public TrackingConfig get() {
        // The provider is queried on every get(), so this factory adds no caching of its own.
        return provideTrackingConfig(firebaseAnalyticsProvider.get());
    }

    public static ProvideTrackingConfigFactory create(Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
        return new ProvideTrackingConfigFactory(firebaseAnalyticsProvider);
    }

    public static TrackingConfig provideTrackingConfig(FirebaseAnalytics firebaseAnalytics) {
        // A null result throws a NullPointerException with this message.
        return Preconditions.checkNotNull(ProvidersModule.provideTrackingConfig(firebaseAnalytics), "Cannot return null from a non-@Nullable @Provides method");
    }
}
