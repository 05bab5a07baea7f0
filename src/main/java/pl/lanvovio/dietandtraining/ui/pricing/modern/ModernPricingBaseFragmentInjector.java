/*
 * Assigns the AnalyticsTracker and the PricingPresenter fields of a ModernPricingBaseFragment. The
 * two setters are independent, so either may run first, and a later call overwrites the earlier
 * value.
 */
package pl.lanvovio.dietandtraining.ui.pricing.modern;

import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker;

public final class ModernPricingBaseFragmentInjector {
    public static void injectAnalyticManager(ModernPricingBaseFragment instance, AnalyticsTracker analyticManager) {
        instance.analyticManager = analyticManager;
    }

    public static void injectPresenter(ModernPricingBaseFragment instance,
            PricingPresenter presenter) {
        instance.presenter = presenter;
    }
}
