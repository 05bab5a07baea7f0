/*
 * Static setters that place collaborators into fields of a YearlyPricingBaseFragment, with one
 * setter per field. Each setter is a plain assignment with no null check, so the setters can run
 * in any order. Setter names do not match the fields they fill: for example, setAnalytics writes a
 * HostManager into dataStore. Pick a setter by its parameter type.
 */
package pl.lanvovio.dietandtraining.ui.pricing.checkout;

import pl.lanvovio.dietandtraining.architecture.crashlytics.CrashReporter;
import pl.lanvovio.dietandtraining.network.HostManager;
import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker;
import pl.lanvovio.dietandtraining.locale.LocaleManager;

public final class PricingFieldInjector {
    public static void setPreferences(YearlyPricingBaseFragment baseYearlyPricingActivity, AnalyticsTracker analyticsTracker) {
        baseYearlyPricingActivity.analyticManager = analyticsTracker;
    }

    public static void setCrashReporter(YearlyPricingBaseFragment baseYearlyPricingActivity, CrashReporter crashReporter) {
        baseYearlyPricingActivity.crashReporter = crashReporter;
    }

    public static void setAnalytics(YearlyPricingBaseFragment baseYearlyPricingActivity, HostManager hostManager) {
        baseYearlyPricingActivity.dataStore = hostManager;
    }

    public static void setRemoteConfig(YearlyPricingBaseFragment baseYearlyPricingActivity, LocaleManager localeManager) {
        baseYearlyPricingActivity.sessionManager = localeManager;
    }

    public static void setPricingViewModel(YearlyPricingBaseFragment baseYearlyPricingActivity, PricingPresenter pricingViewModel) {
        baseYearlyPricingActivity.presenter = pricingViewModel;
    }

}
