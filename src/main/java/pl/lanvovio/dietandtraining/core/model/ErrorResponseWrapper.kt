/*
 * Error payload with a message and an optional per-key string details map.
 */
package pl.lanvovio.dietandtraining.core.model

data class ErrorResponseWrapper(
    var message: String?,
    var details: Map<String, String>?
)
