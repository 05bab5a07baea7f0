/*
 * Singleton event source that reuses the default onboarding screen event unchanged.
 */
package pl.lanvovio.dietandtraining.ui.start

object OnboardingDefaultEvent : BaseOnboardingDefaultEvent()
