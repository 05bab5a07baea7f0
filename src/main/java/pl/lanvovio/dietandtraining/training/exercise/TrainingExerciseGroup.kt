/*
 * Describes a named group of exercises, typed by ExerciseGroupType, where every field except id
 * may be null.
 */
package pl.lanvovio.dietandtraining.training.exercise

data class TrainingExerciseGroup(
    var id: Int,
    var name: String?,
    var type: ExerciseGroupType?,
    var exercises: List<TrainingExercise>?
)
