/*
 * Onboarding step pairing the user's sex with a goal, both starting as NOTHING.
 */
package pl.lanvovio.dietandtraining.ui.onboarding

data class Gender(
        var gender: Sex,
        var goal: Goal
) : OnboardingItem() {
    /**
     * Returns 0 for MALE and 1 for every other value, so FEMALE and NOTHING both give 1.
     */
    fun index(): Int {
        return when (gender) {
            Gender.Sex.MALE -> 0
            else -> 1
        }
    }

    enum class Sex {
        FEMALE, MALE, NOTHING
    }

    enum class Goal {
        WEIGHT_REDUCTION, WEIGHT_MAINTAINING, WEIGHT_INCREASE, INCREASING_MUSCLE_MASS, NOTHING
    }
}
