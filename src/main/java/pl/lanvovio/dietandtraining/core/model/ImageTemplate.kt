/*
 * Pairs a thumbnail URL with a full image URL, both non-null.
 */
package pl.lanvovio.dietandtraining.core.model

data class ImageTemplate (
  val thumbnailUrl : String,
  val url : String
)
