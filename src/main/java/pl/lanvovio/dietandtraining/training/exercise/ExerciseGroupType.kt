/*
 * Lists the kinds of exercise group that TrainingExerciseGroup.type can hold.
 */
package pl.lanvovio.dietandtraining.training.exercise

/**
 * Training Exercise groups
 */
enum class ExerciseGroupType{
    WARMUP,
    MAINTRAINING,
    STRETCHING,
    BREAK,
    YOGA
}
