/*
 * A Dagger factory that assembles the AnalyticsTracker from four inputs: the Facebook
 * AppEventsLogger, a TrackingConfig, a LocaleManager and a CrashReporter. get resolves the
 * providers in that order and hands the values to AppModule.provideLoginProvider. The result must
 * not be null, or Preconditions throws a NullPointerException. create binds the providers, and
 * provideTracker accepts resolved values for direct use.
 */
package pl.lanvovio.dietandtraining.core.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.facebook.appevents.AppEventsLogger;

import pl.lanvovio.dietandtraining.architecture.crashlytics.CrashReporter;
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker;
import pl.lanvovio.dietandtraining.analytics.TrackingConfig;
import pl.lanvovio.dietandtraining.locale.LocaleManager;

public final class TrackerFactory implements Factory<AnalyticsTracker> {
  private final Provider<AppEventsLogger> facebookProvider;

  private final Provider<TrackingConfig> configProvider;

  private final Provider<LocaleManager> preferencesProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public TrackerFactory(Provider<AppEventsLogger> facebookProvider,
      Provider<TrackingConfig> configProvider, Provider<LocaleManager> preferencesProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.facebookProvider = facebookProvider;
    this.configProvider = configProvider;
    this.preferencesProvider = preferencesProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override
  public AnalyticsTracker get() {
    // The arguments must follow provideTracker's parameter order. All four provider types differ,
    // so swapping two of them fails to compile instead of silently mixing values.
    return provideTracker(facebookProvider.get(), configProvider.get(), preferencesProvider.get(), crashReporterProvider.get());
  }

  public static TrackerFactory create(Provider<AppEventsLogger> facebookProvider,
      Provider<TrackingConfig> configProvider, Provider<LocaleManager> preferencesProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new TrackerFactory(facebookProvider, configProvider, preferencesProvider, crashReporterProvider);
  }

  public static AnalyticsTracker provideTracker(AppEventsLogger facebook, TrackingConfig config,
      LocaleManager preferences, CrashReporter crashReporter) {
    AnalyticsTracker tracker = AppModule.provideLoginProvider(facebook, config, preferences, crashReporter);
    Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable @Provides method");
    return tracker;
  }
}
