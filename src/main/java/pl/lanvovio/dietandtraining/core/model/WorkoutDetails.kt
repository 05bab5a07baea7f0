package pl.lanvovio.dietandtraining.core.model

/**
 * Core model of workout
 */
data class WorkoutDetails(
    var title: String?,
    var imageUrl: String?,
    var duration: Int?,
    var realDuration: Int?,
    var requiredEquipment: String?,
    var audio: String?,
    var description: String?,
    var exerciseGroups: List<ExerciseGroup>?
)
