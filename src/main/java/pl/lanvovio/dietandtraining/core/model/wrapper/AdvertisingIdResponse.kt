/*
 * Wraps a single text message in an immutable value with generated equality.
 */
package pl.lanvovio.dietandtraining.core.model.wrapper

data class AdvertisingIdResponse(val message: String)
