/*
 * Onboarding step holding chosen body parts, starting empty, and a training-length pair.
 */
package pl.lanvovio.dietandtraining.ui.onboarding

data class BodyArea(
        var parts: MutableSet<Any> = mutableSetOf(),
        var trainingLength: Pair<Int, Int>
) : OnboardingItem()
