/*
 * Exercise with title, duration, image, video URL list and description, all nullable.
 */
package pl.lanvovio.dietandtraining.core.model

data class Exercise(
    var title: String?,
    var duration: Int?,
    var imageUrl: String?,
    var videoUrl: List<String>?,
    var description: String?
)
