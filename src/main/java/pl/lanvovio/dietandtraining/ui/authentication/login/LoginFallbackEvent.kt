package pl.lanvovio.dietandtraining.ui.authentication.login

/**
 * Single shared instance that reports the inherited "Login" screen event.
 */
object LoginFallbackEvent : LoginEventSource()
