/*
 * Singleton that exposes the inherited "O_S1" screen event as one shared instance.
 */
package pl.lanvovio.dietandtraining.ui.start

object OnboardingS1Event : BaseOnboardingS1Event()
