/*
 * Onboarding step holding the set of chosen goals, empty by default.
 */
package pl.lanvovio.dietandtraining.ui.onboarding

data class Purpose(
        var goals: MutableSet<Any> = mutableSetOf()
) : OnboardingItem()
