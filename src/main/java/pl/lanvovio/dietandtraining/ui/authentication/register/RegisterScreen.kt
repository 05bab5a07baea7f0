/*
 * Singleton that reports views of the registration screen to analytics.
 */
package pl.lanvovio.dietandtraining.ui.authentication.register

object RegisterScreen : RegisterScreenBase()
