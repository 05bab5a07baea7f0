/*
 * Static setters that fill four fields of a SplashActivity, one field per method, each a bare
 * assignment with no checks. Setter names do not match their targets: setAnalytics stores a
 * HostManager in remoteConfig, and setRemoteConfig stores a LocaleManager in languageManager.
 * Match setters by parameter type.
 */
package pl.lanvovio.dietandtraining.ui.splash;

import pl.lanvovio.dietandtraining.network.HostManager;
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker;
import pl.lanvovio.dietandtraining.locale.LocaleManager;

public final class SplashFieldInjector {
    public static void setPreferences(SplashActivity splashActivity, AnalyticsTracker analyticsTracker) {
        splashActivity.analyticManager = analyticsTracker;
    }

    public static void setAnalytics(SplashActivity splashActivity, HostManager hostManager) {
        splashActivity.remoteConfig = hostManager;
    }

    public static void setRemoteConfig(SplashActivity splashActivity, LocaleManager localeManager) {
        splashActivity.languageManager = localeManager;
    }

    public static void setSplashViewModel(SplashActivity splashActivity, SplashPresenter splashViewModel) {
        splashActivity.presenter = splashViewModel;
    }

}
