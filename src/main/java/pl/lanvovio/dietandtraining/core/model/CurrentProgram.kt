/*
 * Program id with its workouts keyed by string, all fields nullable.
 */
package pl.lanvovio.dietandtraining.core.model

data class CurrentProgram(
    var programId: Int?,
    var workouts: HashMap<String, WorkoutDetails>?
)
