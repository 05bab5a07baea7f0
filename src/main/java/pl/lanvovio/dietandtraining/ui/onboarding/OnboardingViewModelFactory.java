/*
 * Builds a new OnboardingPresenter on every create call, passing the AnalyticsTracker and the
 * OnboardingRepository through unchanged.
 */
package pl.lanvovio.dietandtraining.ui.onboarding;

import pl.lanvovio.dietandtraining.analytics.AnalyticsTracker;

public final class OnboardingViewModelFactory {
    public static OnboardingPresenter create(AnalyticsTracker sessionManager,
            OnboardingRepository dietRepository) {
        return new OnboardingPresenter(sessionManager, dietRepository);
    }
}
