/*
 * Holds an image string and an integer thumbnail as one immutable value.
 */
package pl.lanvovio.dietandtraining.core.model

data class Sharing(
    val image : String,
    val thumbnail: Int
)
