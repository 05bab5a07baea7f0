package pl.lanvovio.dietandtraining.core.model

/**
 * A lector audio file of an exercise; start is the offset at which it plays and typeSlug tells
 * start and end announcements from the others.
 */
data class Audio(
    var url: String?,
    var start: Int?,
    var typeSlug: String?,
) {
    companion object {
        const val TYPE_EXERCISE_START = "exercise_start"
        const val TYPE_EXERCISE_END = "exercise_end"
    }
}
