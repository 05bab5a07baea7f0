package pl.lanvovio.dietandtraining.core.model

/**
 * A video file of an exercise.
 */
data class Video(
    var url: String?,
)
