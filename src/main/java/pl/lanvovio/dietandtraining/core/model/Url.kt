/*
 * Wraps one string in a JVM inline class, typed apart from plain strings.
 */
package pl.lanvovio.dietandtraining.core.model

@JvmInline
value class Url(
    val url: String
)
