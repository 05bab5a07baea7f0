/*
 * Destinations the splash can pass to the start screen, or none.
 */
package pl.lanvovio.dietandtraining.ui.splash

enum class SplashTarget {
    PRICING,
    SPECIAL_OFFER,
    NOTHING
}
