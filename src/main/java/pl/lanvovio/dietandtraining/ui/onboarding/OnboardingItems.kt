/*
 * Default onboarding steps in page order, each with no choice made; the repository starts from
 * these and falls back to them by index.
 */
package pl.lanvovio.dietandtraining.ui.onboarding

class OnboardingItems {
    companion object {
        val items = listOf(
                Gender(Gender.Sex.NOTHING, Gender.Goal.NOTHING),
                BodyArea(trainingLength = Pair(0, 90)),
                Frequency(Frequency.FrequencyLevel.NOTHING),
                Dimensions(null, null, null, Dimensions.DietType.NOTHING),
                Purpose()
        )
    }

}
