package pl.lanvovio.dietandtraining.core.model

/**
 * A workout listed in a program; every field may be null.
 */
data class Workout(
    var id: Int?,
    var title: String?,
)
