package pl.lanvovio.dietandtraining.core.model

/**
 * Core model of a program
 */
data class Program(
    var id: Int?,
    var title: String?,
    var subtitle: String?,
    var description: String?,
    var imageUrl: String?,
    var minWorkoutsPerWeek: Int?,
    var maxWorkoutsPerWeek: Int?,
    var restrictions: String?,
    var requiredEquipment: String?,
    var workouts: List<Workout>?,
    var programType: String?,
    var workoutCount: Int?
)
