/*
 * Sets two fields of a ModernPricingPageFragment: injectPresenterFactory stores an
 * AnalyticsTracker into analyticManager, and injectHostManager stores the HostManager. The setters
 * share no state and may run in either order.
 */
package pl.lanvovio.dietandtraining.ui.pricing.modern;

import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker;
import pl.lanvovio.dietandtraining.network.HostManager;

public final class ModernPricingPageFragmentInjector {
    public static void injectPresenterFactory(ModernPricingPageFragment instance,
            AnalyticsTracker analyticManager) {
        instance.analyticManager = analyticManager;
    }

    public static void injectHostManager(ModernPricingPageFragment instance,
            HostManager hostManager) {
        instance.hostManager = hostManager;
    }
}
