/*
 * Diet progress entry: a kind string and its image templates list.
 */
package pl.lanvovio.dietandtraining.core.model

data class DietProgressResponse(
    val kind: String,
    val templates: List<ImageTemplate>,
)
