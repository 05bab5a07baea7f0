package pl.lanvovio.dietandtraining.core.injection;

import com.facebook.y.g_2;

import pl.lanvovio.dietandtraining.architecture.crashlytics.CrashReporter;
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker;
import pl.lanvovio.dietandtraining.analytics.TrackingConfig;
import pl.lanvovio.dietandtraining.locale.LocaleManager;

public final class TrackerFactory implements i.a.d<AnalyticsTracker> {
  private final n.a.a<g_2> facebookProvider;

  private final n.a.a<TrackingConfig> configProvider;

  private final n.a.a<LocaleManager> preferencesProvider;

  private final n.a.a<CrashReporter> crashReporterProvider;

  public TrackerFactory(n.a.a<g_2> facebookProvider,
      n.a.a<TrackingConfig> configProvider, n.a.a<LocaleManager> preferencesProvider,
      n.a.a<CrashReporter> crashReporterProvider) {
    this.facebookProvider = facebookProvider;
    this.configProvider = configProvider;
    this.preferencesProvider = preferencesProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override
  public AnalyticsTracker get() {
    // All four dependencies are fetched on every get(), in the order facebook, config,
    // preferences, crash reporter; none is kept.
    return provideTracker(facebookProvider.get(), configProvider.get(), preferencesProvider.get(), crashReporterProvider.get());
  }

  /**
   * Returns a new factory each time; it holds only the four providers.
   */
  public static TrackerFactory create(n.a.a<g_2> facebookProvider,
      n.a.a<TrackingConfig> configProvider, n.a.a<LocaleManager> preferencesProvider,
      n.a.a<CrashReporter> crashReporterProvider) {
    return new TrackerFactory(facebookProvider, configProvider, preferencesProvider, crashReporterProvider);
  }

  /**
   * Static so the four dependencies can be passed in directly without providers; nothing is cached
   * here.
   */
  public static AnalyticsTracker provideTracker(g_2 facebook, TrackingConfig config,
      LocaleManager preferences, CrashReporter crashReporter) {
    AnalyticsTracker tracker = AppModule.provideLoginProvider(facebook, config, preferences, crashReporter);
    i.a.g_2.c(tracker, "Cannot return null from a non-@Nullable @Provides method");
    return tracker;
  }
}
