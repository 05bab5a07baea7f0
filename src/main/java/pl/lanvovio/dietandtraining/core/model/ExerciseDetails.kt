/*
 * Holds one workout entry with its durations, image, video and audio lists and description; every
 * field is nullable and mutable.
 */
package pl.lanvovio.dietandtraining.core.model

data class ExerciseDetails(
    var id: Int?,
    var title: String?,
    var duration: Int?,
    var durationWithPreview: Int?,
    var imageUrl: String?,
    var video: List<Video>?,
    var audio: List<Audio>?,
    var description: String?,
    var type: Int?,
    var typeSlug: String?
){
    companion object {
        /**
         * Slug values for exercise entries and breaks.
         */
        const val TYPE_EXERCISE = "exercise"
        const val TYPE_BREAK = "break"
    }
}
