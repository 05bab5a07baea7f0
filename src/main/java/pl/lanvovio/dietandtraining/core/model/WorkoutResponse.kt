package pl.lanvovio.dietandtraining.core.model

/**
 * Core model of complete workout
 */
data class WorkoutResponse(
    var program: Program?,
    var workout: WorkoutDetails?,
)
