/*
 * Holds the id, title, url and type of a training file; type is a plain String, and every field
 * but id is nullable.
 */
package pl.lanvovio.dietandtraining.training.exercise

data class TrainingFile (
    var id: Int,
    var title: String?,
    var url: String?,
    var type: String?
)
