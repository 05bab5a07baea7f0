/*
 * Onboarding step holding one frequency level, which starts as NOTHING in the default list.
 */
package pl.lanvovio.dietandtraining.ui.onboarding

data class Frequency(
        var choose: FrequencyLevel
) : OnboardingItem() {
    enum class FrequencyLevel {
        LITTLE,
        OCCASIONALLY,
        OFTEN,
        NOTHING
    }
}
