/*
 * Onboarding step for height, current weight and target weight, each nullable, plus a diet type.
 */
package pl.lanvovio.dietandtraining.ui.onboarding

data class Dimensions(
        var height: Measure.Height?,
        var currentWeight: Measure.Weight?,
        var targetWeight: Measure.Weight?,
        var diet: DietType
) : OnboardingItem() {
    /**
     * NOTHING is the value the default step list starts with, before a diet is picked.
     */
    enum class DietType {
        CLASSIC,
        VEGETARIAN,
        NOTHING
    }
}
