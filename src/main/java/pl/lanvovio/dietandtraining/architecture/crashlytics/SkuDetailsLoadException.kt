/*
 * An Exception subclass that adds nothing beyond the message it is given.
 */
package pl.lanvovio.dietandtraining.architecture.crashlytics

class SkuDetailsLoadException(message: String) : Exception(message)
