package pl.lanvovio.dietandtraining.training.exercise

/**
 * Training Exercise Type
 */
enum class ExerciseType{
    EXERCISE,
    /**
     * Not interchangeable with ExerciseGroupType.BREAK despite sharing the name.
     */
    BREAK
}
