/*
 * Sets an OnboardingActivity's presenter field to the given OnboardingPresenter, replacing
 * whatever was there.
 */
package pl.lanvovio.dietandtraining.ui.onboarding;

public final class OnboardingActivityInjector {
    public static void injectStateHolder(OnboardingActivity instance, OnboardingPresenter stateHolder) {
        instance.presenter = stateHolder;
    }
}
