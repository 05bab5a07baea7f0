package pl.lanvovio.dietandtraining.ui.pricing.w;

import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker;
import pl.lanvovio.dietandtraining.ui.pricing.modern.ModernPricingBaseFragment;
import pl.lanvovio.dietandtraining.ui.pricing.modern.PricingPresenter;

/**
 * Each method writes one fragment field, so they can run in any order.
 */
public final class ModernPricingBaseFragmentInjector {
    public static void injectAnalyticManager(ModernPricingBaseFragment instance, AnalyticsTracker analyticManager) {
        instance.analyticManager = analyticManager;
    }

    public static void injectPresenter(ModernPricingBaseFragment instance,
            PricingPresenter presenter) {
        instance.presenter = presenter;
    }
}
